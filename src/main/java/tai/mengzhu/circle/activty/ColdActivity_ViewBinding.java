package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Copies views into the activity's fields by id and routes both buttons to the same onClick, which
 * tells them apart by view id.
 */
public class ColdActivity_ViewBinding implements Unbinder {
  @UiThread
  public ColdActivity_ViewBinding(final ColdActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_temprature = c.c(source, R.id.tv_temprature, "field 'tv_temprature'", TextView.class);
    // The field memory_percent is bound to the layout id tv_momory.
    target.memory_percent = c.c(source, R.id.tv_momory, "field 'memory_percent'", TextView.class);
    c.b(source, R.id.qib_temprature, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    c.b(source, R.id.qib_memory, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
  }
  
}
