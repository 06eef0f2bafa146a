/*
 * Checks the shared list returned by ArticleSource.getItems. The same instance comes back every
 * time; it is refilled with 41 items only when found empty and is otherwise left as the caller
 * changed it. The final clear leaves the list empty, so the next caller gets a full list.
 */
package tai.mengzhu.circle.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import tai.mengzhu.circle.entity.DataModel;

public class ArticleSourceTest {

    @Test
    public void theSharedListIsFilledWhenEmptyAndLeftAsACallerLeftIt() {
        List<DataModel> items = ArticleSource.getItems();
        assertEquals(41, items.size());
        assertSame(items, ArticleSource.getItems());

        items.clear();
        assertSame(items, ArticleSource.getItems());
        assertEquals(41, items.size());

        DataModel kept = items.get(40);
        items.clear();
        items.add(kept);
        assertEquals(List.of(kept), ArticleSource.getItems());
        items.clear();
    }
}
