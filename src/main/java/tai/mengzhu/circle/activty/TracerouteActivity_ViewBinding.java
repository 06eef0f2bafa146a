package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TracerouteActivity_ViewBinding implements Unbinder {
    @UiThread
    public TracerouteActivity_ViewBinding(TracerouteActivity ping, View view) {
        ping.topbar = c.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        ping.result = c.c(view, R.id.result, "field 'result'", TextView.class);
        ping.input = c.c(view, R.id.input, "field 'input'", EditText.class);
        View view2 = c.b(view, R.id.start, "field 'start' and method 'onClick'");
        ping.start = c.a(view2, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        // Forwards clicks on the start button to TracerouteActivity.onClick.
        view2.setOnClickListener(new b() {
            @Override
            public void a(View view3) {
                ping.onClick();
            }
        });
    }
}
