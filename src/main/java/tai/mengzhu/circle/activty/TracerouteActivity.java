/*
 * Runs a network lookup chosen by the intent's "type" extra. With 0 (ping) or 1 (DNS), the lookup
 * runs on the text typed into input when start is tapped; with 2, the controls are hidden and
 * TracerouteRunner starts at once on the intent's "input" extra. Output is written to the result
 * view. The ping and runner tasks report back through the PingEvent methods: success ends loading,
 * and failure shows a toast and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.feed.net.TracerouteTask;
import tai.mengzhu.circle.feed.net.TracerouteRunner;
import tai.mengzhu.circle.feed.PingHelper;
import tai.mengzhu.circle.entity.PingEvent;

/**
 * ping的activity
 */
public class TracerouteActivity extends AdActivity implements PingEvent{

    @BindView(R.id.start)
    QMUIAlphaImageButton start;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.input)
    EditText input;
    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traceroute;
    }

    @Override
    protected void init() {
        // A type other than 0, 1 or 2 leaves the title unset and makes start do nothing beyond the
        // empty-input check.
        mode = getIntent().getIntExtra("type", 0);
        switch (mode) {
            case 0:
                topbar.setTitle("ping查询");
                break;
            case 1:
                topbar.setTitle("DNS解析");
                break;
            case 2:
                topbar.setTitle("超级检测");
                showLoading("请稍后");
                start.setVisibility(View.GONE);
                input.setVisibility(View.GONE);
                final String content = getIntent().getStringExtra("input");
                // The runner writes into result and calls success or fiald on this activity.
                TracerouteRunner runner = new TracerouteRunner(content, result);
                runner.setPingEvent(this);
                runner.start();
                break;
        }
        topbar.addLeftBackImageButton().setOnClickListener(view -> {onBackClicked(view);});
        showBanner((ViewGroup) findViewById(R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @OnClick(R.id.start)
    public void onClick() {
        QMUIKeyboardHelper.hideKeyboard(topbar);
        if (TextUtils.isEmpty(input.getText().toString())) {
            showErrorTip(topbar, "请输入IP");
            return;
        }
        switch (mode) {
            case 0:
                showLoading("请稍后");
                // The loading shown just above ends when the task calls success or fiald.
                PingHelper.PingTask pingTask = new PingHelper.PingTask(input.getText().toString(), 30, 1, true, 3, result);
                pingTask.setPingEvent(this);
                pingTask.execute();
                break;
            case 1:
                // DNS mode shows no loading and registers no PingEvent, so neither callback runs
                // for it.
                TracerouteTask task = new TracerouteTask(input.getText().toString(), result);
                task.start();
                break;
        }
    }

    @Override
    public void success() {
        hideLoading();
    }

    @Override
    public void fiald() {
        // post runs the toast on the main thread whichever thread reports the failure; finish then
        // closes the screen.
        topbar.post(this::showQueryError);
        hideLoading();
        finish();
    }

    private void showQueryError() {
        Toast.makeText(activity, "查询有误", Toast.LENGTH_SHORT).show();
    }
}
