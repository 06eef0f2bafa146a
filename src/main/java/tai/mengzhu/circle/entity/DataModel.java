/*
 * Immutable holder of one article's image URL, title and text path, all set once by its
 * constructor.
 */
package tai.mengzhu.circle.entity;

/**
 * One article entry: its image URL, its title and the path of its text.
 */
public class DataModel {
    private final String imageUrl;
    private final String title;
    private final String path;

    public DataModel(String imageUrl, String title, String path) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.path = path;
    }
}
