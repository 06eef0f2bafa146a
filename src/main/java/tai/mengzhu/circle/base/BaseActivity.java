/*
 * Base screen whose onCreate keeps a fixed start-up order. It sets the layout from getLayoutId(),
 * ButterKnife binds that layout's views, and then init() and initViews() run, so both hooks can
 * already use the bound views. The class also keeps at most one loading dialog at a time and shows
 * short-lived tip dialogs tied to a view.
 */
package tai.mengzhu.circle.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout of getLayoutId(), binds the screen's *_ViewBinding and then calls init() and
 * initViews(). Also shows the QMUI loading and tip dialogs the screens use.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * All three refer to this screen once onCreate has run, each typed for a different kind of
     * caller; they are null before that.
     */
    protected BaseActivity activity;
    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        init();
        initViews();
    }

    public void showLoading(String message) {
        // Dismisses any earlier loading dialog first, so repeated calls never leave a dialog
        // showing that hideLoading() can no longer reach.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    /**
     * Does nothing when no loading dialog is showing, so it may be called more than once.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showTip(View view, String message) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    public void showErrorTip(View view, String message) {
        showTipDialog(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    /** Shows a tip for 1.5 s; the view it was shown for takes the dismissal. */
    private void showTipDialog(View view, int iconType, String message) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tipDialog.show();
        view.postDelayed(tipDialog::dismiss, 1500);
    }
}
