/*
 * Battery details screen: a receiver for ACTION_BATTERY_CHANGED fills labels for level, scale,
 * voltage, temperature, technology, status, health and plug type. A background TickerThread sends
 * a message about every second, and tickHandler then refreshes the time since boot on the main
 * thread. onResume registers the receiver and starts the ticker; onPause stops the ticker and
 * unregisters the receiver. The ticker loop is governed by the static flag threadRunning, which
 * startTicker sets and stopTicker clears.
 */
package tai.mengzhu.circle.activty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.iglin.jnjag.yni.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;

public class GetBatteryInfo  extends AdActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.status_BatteryInfo)
    TextView statusBatteryInfo;
    @BindView(R.id.plugged_BatteryInfo)
    TextView pluggedBatteryInfo;
    @BindView(R.id.level_BatteryInfo)
    TextView levelBatteryInfo;
    @BindView(R.id.scale_BatteryInfo)
    TextView scaleBatteryInfo;
    @BindView(R.id.voltage_BatteryInfo)
    TextView voltageBatteryInfo;
    @BindView(R.id.temperature_BatteryInfo)
    TextView temperatureBatteryInfo;
    @BindView(R.id.technology_BatteryInfo)
    TextView technologyBatteryInfo;
    @BindView(R.id.health_BatteryInfo)
    TextView healthBatteryInfo;
    @BindView(R.id.runtime_BatteryInfo)
    TextView runtimeBatteryInfo;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Current ticker thread, or null when none runs; stopTicker nulls it so the next onResume
     * starts a fresh thread.
     */
    private TickerThread mTickerThread;
    /**
     * Loop condition for TickerThread; volatile so a change made on the main thread is seen by the
     * ticker. Being static, it is shared by every instance of this activity.
     */
    private static volatile boolean threadRunning;


    /**
     * Missing integer extras read as 0, and a null technology string shows as the text "null"
     * after concatenation.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                //电池状态
                int status = intent.getIntExtra("status", 0);
                //电池健康度
                int health = intent.getIntExtra("health", 0);
                //电池电量
                int level = intent.getIntExtra("level", 0);
                //电池最大电量
                int scale = intent.getIntExtra("scale", 0);
                //电池充电方式
                int plugged = intent.getIntExtra("plugged", 0);
                //电池电压
                int voltage = intent.getIntExtra("voltage", 0);
                //电池温度
                int temperature = intent.getIntExtra("temperature", 0);
                //电池技术
                String technology = intent.getStringExtra("technology");

                levelBatteryInfo.setText(level + "%");
                scaleBatteryInfo.setText(scale + "%");
                voltageBatteryInfo.setText(voltage + "mV");
                // Temperature arrives in tenths of a degree, so 287 shows 28.7℃; voltage is in
                // millivolts.
                temperatureBatteryInfo.setText(temperature / 10.0f + "℃");
                technologyBatteryInfo.setText(technology + "");
                // Fills the uptime at once so the label has a value before the first one-second
                // tick.
                runtimeBatteryInfo.setText(formatUptime(SystemClock.elapsedRealtime()));

                // A status code outside the five cases leaves the previous text in place.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        //充电状态
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_CHARGING));
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        //放电状态
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_DISCHARGING));
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        //未充电
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_NOT_CHARGING));
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        //充电满
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_FULL));
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        //未知状态
                        statusBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_status_UNKNOWN));
                        break;

                }


                // Health codes not listed here, such as a cold battery, leave the previous text
                // unchanged.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_DEAD));
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_GOOD));
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_OVERHEAT));
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_VOLTAGE));
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNKOWN));
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_health_UNSPECIFIED_FAILURE));
                        break;
                }

                // Any plug type other than AC or USB, including 0 when unplugged, clears the
                // label.
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_AC));
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        pluggedBatteryInfo.setText(getResources().getString(R.string.BatteryInfo_plugged_USB));
                        break;
                    default:
                        pluggedBatteryInfo.setText("");
                }

            }

        }
    };

    /**
     * The default constructor runs during activity construction, so the handler is bound to that
     * thread's looper and handleMessage runs there, which lets TickerThread reach the views
     * through messages. Only what == 1 is acted on.
     */
    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                runtimeBatteryInfo.setText(formatUptime(SystemClock.elapsedRealtime()));
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }


    @Override
    protected void initViews() {
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
        initPlaceholder();
        topbar.setTitle("电池信息");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPlaceholder() {

    }

    @Override
    protected void onPause() {
        // Stops the ticker and unregisters the receiver so neither keeps updating views while
        // paused; onResume restarts both.
        stopTicker(mTickerThread);
        //关闭Receiver
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        //开启Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
        //开始运行时间
        startTicker(mTickerThread);


        super.onResume();
    }


    /**
     * 格式化 运行时间
     */
    private String formatUptime(long uptimeMillis) {
        String uptimeStr;
        String hoursStr;
        String minutesStr;
        String secondsStr;

        // Integer division truncates each unit: 3,725,000 ms gives 1 h, 2 min, 5 s, formatted
        // "01:02:05". Hours are not wrapped, so 100 hours or more prints three digits.
        long hours = uptimeMillis / 1000 / 60 / 60;
        long minutes = uptimeMillis / 1000 / 60 % 60;
        long seconds = uptimeMillis / 1000 % 60;
        //少于10的数字加个0
        hoursStr = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
        minutesStr = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
        secondsStr = seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
        uptimeStr = hoursStr + ":" + minutesStr + ":" + secondsStr;
        return uptimeStr;
    }


    /**
     * 开启线程刷新时间
     */
    private void startTicker(Thread t) {
        // A thread starts only when the given reference is null. It is kept in mTickerThread so
        // onPause can stop it. The flag is set before start so the loop runs at least once.
        if (t == null) {
            threadRunning = true;
            t = mTickerThread = new TickerThread();
            t.start();
        }
    }

    /**
     * 停止线程
     */
    private void stopTicker(Thread t) {
        // A null reference means no ticker runs, and nothing happens. The interrupt cuts the
        // current sleep short, and clearing the flag makes the loop exit at its next check.
        if (t != null) {
            t.interrupt();
            threadRunning = false;
            mTickerThread = null;
        }
    }

    /**
     * Each pass sleeps about one second, then posts what = 1 to tickHandler. An interrupt is
     * caught and printed, and that pass still posts its message before the flag is checked again.
     */
    class TickerThread extends Thread {
        @Override
        public void run() {
            while (threadRunning) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 1;
                tickHandler.sendMessage(message);
            }
        }
    }

}
