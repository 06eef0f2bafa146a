/*
 * Binds TracerouteActivity's four annotated view fields to views found under source and routes
 * taps on start to its onClick. unbind nulls those fields and detaches the listener, and may run
 * only once per binding.
 */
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
    public TracerouteActivity_ViewBinding(final TracerouteActivity target, View source) {
        this.target = target;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        // start is kept as a plain View field so its listener can be cleared in unbind.
        startButton = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
        target.start = Utils.castView(startButton, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener ignores further taps until its posted reset runs, so a quick
        // burst of taps starts one lookup.
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TracerouteActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topbar = null;
        target.result = null;
        target.input = null;
        target.start = null;
        // Detaching the listener drops its reference to the activity.
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
