/*
 * ButterKnife binder for ColdActivity. The constructor looks up the three views the activity uses,
 * stores them in its fields and routes clicks on both buttons to the activity's onClick. unbind
 * reverses all of this and may be called only once.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ColdActivity_ViewBinding implements Unbinder {
  private ColdActivity target;
  private View temperatureButton;
  private View memoryButton;

  /**
   * The findRequired lookups throw when an id is absent from source or a view has the wrong type,
   * so the layout must contain all five ids.
   */
  @UiThread
  public ColdActivity_ViewBinding(final ColdActivity target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_temprature = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'tv_temprature'", TextView.class);
    target.memory_percent = Utils.findRequiredViewAsType(source, R.id.tv_momory, "field 'memory_percent'", TextView.class);
    temperatureButton = Utils.findRequiredView(source, R.id.qib_temprature, "method 'onClick'");
    // The debounced listener drops repeated clicks in quick succession, so one tap leads to one
    // ad.
    temperatureButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    memoryButton = Utils.findRequiredView(source, R.id.qib_memory, "method 'onClick'");
    memoryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call fail with IllegalStateException; the buttons'
    // listeners are detached so they no longer reference the activity.
    ColdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBar = null;
    target.tv_temprature = null;
    target.memory_percent = null;
    temperatureButton.setOnClickListener(null);
    temperatureButton = null;
    memoryButton.setOnClickListener(null);
    memoryButton = null;
  }
}
