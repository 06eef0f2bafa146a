package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TracerouteActivity_ViewBinding implements Unbinder {
    private TracerouteActivity target;
    private View startButton;

    @UiThread
    public TracerouteActivity_ViewBinding(TracerouteActivity ping, View view) {
        this.target = ping;
        ping.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        ping.result = Utils.findRequiredViewAsType(view, R.id.result, "field 'result'", TextView.class);
        ping.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", EditText.class);
        View view2 = Utils.findRequiredView(view, R.id.start, "field 'start' and method 'onClick'");
        ping.start = Utils.castView(view2, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        // Forwards clicks on the start button to TracerouteActivity.onClick.
        startButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                ping.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TracerouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topbar = null;
        target.result = null;
        target.input = null;
        target.start = null;
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
