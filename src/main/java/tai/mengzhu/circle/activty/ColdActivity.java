/*
 * Phone-cooling and storage-cleaning screen: each tap on the temperature or memory button first
 * shows an ad, and onAdClosed acts on the tapped button only once the ad closes. The temperature
 * path shows a loading state for five seconds, then lowers the shown battery temperature and sets
 * coolingDone; after that, each battery broadcast shows the reading lowered by 0.2℃. The memory
 * path moves cleanStage from 0 to 2 through timed loading steps and dialogs. The percentage it
 * shows comes from external storage block counts read in refreshStorageUsage.
 */
package tai.mengzhu.circle.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;

import tai.mengzhu.circle.ad.AdActivity;

public class ColdActivity extends AdActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_temprature)
    TextView tv_temprature;
    @BindView(R.id.tv_momory)
    TextView memory_percent;

    /**
     * Last battery temperature from the broadcast, in tenths of a degree Celsius; for example 352
     * means 35.2℃.
     */
    private int temperature;
    /**
     * Pending cooling-finish callback, kept so onDestroy can remove it from the view's queue.
     */
    private Runnable coolRunnable;
    /**
     * Button last tapped; onAdClosed reads it, so onClick must have set it before the ad closes.
     */
    private View clickedView;
    /**
     * Once set true it stays true for this activity: later cooling taps only show a rest tip, and
     * battery broadcasts subtract 2 from the raw reading before display.
     */
    private boolean coolingDone;
    /**
     * Used fraction of external storage, from 0 to 1, set by refreshStorageUsage; startDeepClean
     * shows it minus 0.02.
     */
    private float memoryUsage;

    /*
     *  0: 未清理
     *  1: 完成一次快速清理
     *  2: 完成一次深度清理
     * */
    private int cleanStage = 0;

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onResume delivers the latest
     * reading at once and the label fills in without waiting for a change. Example: raw 352 shows
     * 35.2℃ before cooling and 35.0℃ after.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                temperature = intent.getIntExtra("temperature", 0);
                if (coolingDone) {
                    tv_temprature.setText((temperature - 2) / 10.0f + "℃");
                } else {
                    tv_temprature.setText(temperature / 10.0f + "℃");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cold;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("手机降温").setTextColor(Color.WHITE);
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::closeActivity);
        refreshStorageUsage();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting defers the work to the top bar's message queue, so it runs after onAdClosed
        // returns rather than inside the ad callback.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // An id other than the two buttons matches no case and does nothing.
                switch (clickedView.getId()) {
                    case R.id.qib_temprature:
                        // A cooling request after completion skips the delay and only shows a tip.
                        if (coolingDone) {
                            tv_temprature.post(() -> showRestTip());
                        } else {
                            showLoading("正在降温");
                            coolRunnable = () -> onCoolingDone();
                            // Five seconds later onCoolingDone shows the reading minus 0.5℃, so
                            // 352 becomes 34.7℃, and sets coolingDone so later broadcasts use the
                            // smaller 0.2℃ offset.
                            tv_temprature.postDelayed(coolRunnable, 5000);
                        }
                        break;
                    case R.id.qib_memory:
                        // Stage 0 runs the quick clean. Stage 1 (quick clean done, deep prompt
                        // declined) runs the deep clean directly. Stage 2 only reports that no
                        // cleaning is needed.
                        switch (cleanStage) {
                            case 0:
                                startQuickClean();
                                break;
                            case 1:
                                startDeepClean();
                                break;
                            case 2:
                                showHealthyDialog();
                                break;
                        }
                        break;
                }
            }

            private void onCoolingDone() {
                hideLoading();
                Toast.makeText(mContext, "降温完成,", Toast.LENGTH_SHORT).show();
                tv_temprature.setText((temperature - 5) / 10.0f + "℃");
                coolingDone = true;
            }

            private void showRestTip() {
                showTip(tv_temprature, "让手机休息会吧");
            }
        });
    }


    /**
     * Both buttons go through the ad first; the real action waits for onAdClosed.
     */
    @OnClick({R.id.qib_temprature, R.id.qib_memory})
    public void onClick(View view) {
        this.clickedView = view;
        showAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a cooling callback that is still pending, so it cannot update views or flags after
        // destroy.
        tv_temprature.removeCallbacks(coolRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mContext.registerReceiver(batteryReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume.
        mContext.unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    /**
     * Shown after the quick clean. Cancel leaves cleanStage at 1, so the next memory tap runs
     * startDeepClean; confirm finishes the deep clean in three seconds.
     */
    private void showDeepCleanPrompt() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setTitle("提示：");
        builder.setMessage("清理完成，是否继续深度清理");
        builder.addAction("取消", (QMUIDialog dialog, int index) -> dialog.dismiss());
        builder.addAction("确定", (QMUIDialog dialog, int index) -> {
            startDeepCleanAfterConfirm(dialog, index);
        });
        builder.show();
    }

    private void startDeepCleanAfterConfirm(QMUIDialog dialog, int index) {
        showLoading("深度清理中...");
        dialog.dismiss();
        // This path sets stage 2 after three seconds but leaves the storage percentage as it was,
        // unlike startDeepClean.
        memory_percent.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                cleanStage = 2;
                showHealthyDialog();
            }
        }, 3000);
    }

    private void startQuickClean() {
        showLoading("正在清理...");
        // The stage becomes 1 only when the five-second delay ends, and the deep-clean prompt
        // follows.
        memory_percent.postDelayed(() -> onQuickCleanDone(), 5000);
    }

    private void onQuickCleanDone() {
        hideLoading();
        cleanStage = 1;
        showDeepCleanPrompt();
    }

    private void startDeepClean() {
        showLoading("正在深度清理...");
        memory_percent.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Shows the stored fraction minus two points, e.g. 0.75 becomes "73.0%".
                String usage = String.format("%.1f", (memoryUsage - 0.02f) * 100);
                memory_percent.setText(usage + "%");
                cleanStage = 2;
                showHealthyDialog();
            }
        }, 5000);
    }

    private void showHealthyDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setTitle("提示：");
        builder.setMessage("您的手机很健康，无需继续清理");
        builder.addAction("确定", (QMUIDialog dialog, int index) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Reads block size, total blocks and available blocks only when external storage is mounted.
     * Used fraction = (total - free) / total: 4096-byte blocks with 1000 total and 250 available
     * give 4,096,000 and 1,024,000 bytes, 0.75, shown as "75.0%". Returns free bytes, or 0 when
     * not mounted, leaving memoryUsage and the label unchanged.
     */
    private long refreshStorageUsage() {
        long freeSpace = 0;
        //如果存在sdcard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();//获取block大小
            long blockCount = sf.getBlockCount();//获取block总数
            long availCount = sf.getAvailableBlocks();//获取可用的block数据
            long totalSpace = blockSize * blockCount;
            freeSpace = availCount * blockSize;
            // The 1.0 factor makes the division floating point, so a zero total gives NaN rather
            // than an exception.
            memoryUsage = (float) (((totalSpace - freeSpace) * 1.0) / totalSpace);
            String usage = String.format("%.1f", memoryUsage * 100);
            memory_percent.setText(usage + "%");
            Log.d("TAG", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + totalSpace / 1024 + "KB");
            Log.d("TAG", "可用的block数目：:" + availCount + ",剩余空间:" + freeSpace / 1024 + "KB");
        }
        return freeSpace;
    }


    private void closeActivity(View view) {
        finish();
    }
}
