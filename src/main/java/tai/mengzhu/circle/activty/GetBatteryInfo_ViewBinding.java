/*
 * ButterKnife binder for GetBatteryInfo: the constructor finds eleven views in source by id,
 * checks each against its expected class and assigns them straight into the activity's fields.
 * unbind clears the same fields so the activity no longer holds the views. No click listeners are
 * wired here. The only state kept is the target reference, which also records whether unbinding
 * has happened.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GetBatteryInfo_ViewBinding implements Unbinder {
  private GetBatteryInfo target;

  /**
   * Each findRequiredViewAsType call throws if its id is missing from source or the view is not of
   * the given class; the quoted field name is used in that error message. Binding must happen
   * before activity code reads these fields.
   */
  @UiThread
  public GetBatteryInfo_ViewBinding(GetBatteryInfo target, View source) {
    this.target = target;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.statusBatteryInfo = Utils.findRequiredViewAsType(source, R.id.status_BatteryInfo, "field 'statusBatteryInfo'", TextView.class);
    target.pluggedBatteryInfo = Utils.findRequiredViewAsType(source, R.id.plugged_BatteryInfo, "field 'pluggedBatteryInfo'", TextView.class);
    target.levelBatteryInfo = Utils.findRequiredViewAsType(source, R.id.level_BatteryInfo, "field 'levelBatteryInfo'", TextView.class);
    target.scaleBatteryInfo = Utils.findRequiredViewAsType(source, R.id.scale_BatteryInfo, "field 'scaleBatteryInfo'", TextView.class);
    target.voltageBatteryInfo = Utils.findRequiredViewAsType(source, R.id.voltage_BatteryInfo, "field 'voltageBatteryInfo'", TextView.class);
    target.temperatureBatteryInfo = Utils.findRequiredViewAsType(source, R.id.temperature_BatteryInfo, "field 'temperatureBatteryInfo'", TextView.class);
    target.technologyBatteryInfo = Utils.findRequiredViewAsType(source, R.id.technology_BatteryInfo, "field 'technologyBatteryInfo'", TextView.class);
    target.healthBatteryInfo = Utils.findRequiredViewAsType(source, R.id.health_BatteryInfo, "field 'healthBatteryInfo'", TextView.class);
    target.runtimeBatteryInfo = Utils.findRequiredViewAsType(source, R.id.runtime_BatteryInfo, "field 'runtimeBatteryInfo'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local, then nulls the field first, so a second call throws
    // IllegalStateException instead of clearing again.
    GetBatteryInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bannerView = null;
    target.statusBatteryInfo = null;
    target.pluggedBatteryInfo = null;
    target.levelBatteryInfo = null;
    target.scaleBatteryInfo = null;
    target.voltageBatteryInfo = null;
    target.temperatureBatteryInfo = null;
    target.technologyBatteryInfo = null;
    target.healthBatteryInfo = null;
    target.runtimeBatteryInfo = null;
    target.topbar = null;
  }
}
