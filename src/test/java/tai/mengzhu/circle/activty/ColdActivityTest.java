/*
 * Drives ColdActivity under Robolectric with a fixed battery reading and storage size, taps its
 * temperature and memory buttons, and checks the dialogs, toasts and figures that follow. open()
 * must set the battery state and the StatFs figures before the activity is built, so that the
 * first display already shows 35.2℃ and 75.0%. tap() and later() then move the main looper
 * forward, by queued work or by simulated seconds, so the activity's timed steps finish without
 * real waiting. The last test counts battery receivers across pause and resume.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.iglin.jnjag.yni.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Host;

@RunWith(RobolectricTestRunner.class)
public class ColdActivityTest {
    /**
     * Bytes in a gibibyte, 1 << 30 = 1073741824. Divided by the shadow's block size, it gives the
     * blocks per gigabyte that registerStats takes.
     */
    private static final int GB = 1 << 30;
    private ActivityController<ColdActivity> controller;
    private ColdActivity activity;

    @Before
    public void open() {
        // Temperature is passed in tenths of a degree, so 352 is shown as 35.2℃. It is sent to the
        // application before the activity exists, so the activity's first reading already has it.
        Host.battery(RuntimeEnvironment.getApplication(), BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, 0, 80, 4200, 352, "Li-ion");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 64 GB total, with 16 GB free and 16 GB available, means 48 of 64 GB are used: the 75.0%
        // the memory tests start from.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                64 * (GB / ShadowStatFs.BLOCK_SIZE), 16 * (GB / ShadowStatFs.BLOCK_SIZE), 16 * (GB / ShadowStatFs.BLOCK_SIZE));
        controller = Robolectric.buildActivity(ColdActivity.class).setup();
        activity = controller.get();
        Host.idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * Advances the paused main looper's clock by this many seconds and runs every task that falls
     * due. This is how the five-second cooling and cleaning delays end without real waiting.
     */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void coolingShowsTheReadingLowerAndThenOnlyTheRestTip() {
        assertEquals("35.2℃", activity.tv_temprature.getText().toString());
        tap(R.id.qib_temprature);
        assertTrue(Host.dialogText().contains("正在降温"));
        later(5);
        assertEquals("降温完成,", ShadowToast.getTextOfLatestToast());
        // Cooling lowers the shown reading by 0.5, from 35.2 to 34.7, and the progress dialog is
        // gone.
        assertEquals("34.7℃", activity.tv_temprature.getText().toString());
        assertEquals("", Host.dialogText());

        // The same 352 broadcast now shows 35.0, not 35.2, so the cooled state still lowers fresh
        // readings.
        Host.battery(activity, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 0, 80, 4200, 352, "Li-ion");
        assertEquals("35.0℃", activity.tv_temprature.getText().toString());

        // A second cooling only shows the rest tip, and five seconds later the reading is still
        // 35.0.
        tap(R.id.qib_temprature);
        assertTrue(Host.dialogText().contains("让手机休息会吧"));
        later(5);
        assertEquals("35.0℃", activity.tv_temprature.getText().toString());
    }

    @Test
    public void quickCleanPromptsAndTheNextTapRunsTheDeepClean() {
        assertEquals("75.0%", activity.memory_percent.getText().toString());
        tap(R.id.qib_memory);
        assertTrue(Host.dialogText().contains("正在清理..."));
        later(5);
        assertTrue(Host.dialogText().contains("清理完成，是否继续深度清理"));
        // Cancelling the prompt leaves the deep clean for the next tap of the same button.
        Host.clickInDialog("取消");

        tap(R.id.qib_memory);
        assertTrue(Host.dialogText().contains("正在深度清理..."));
        later(5);
        // The deep clean reached by a second tap takes two points off the usage, from 75.0% to
        // 73.0%.
        assertEquals("73.0%", activity.memory_percent.getText().toString());
        assertTrue(Host.dialogText().contains("您的手机很健康，无需继续清理"));
    }

    @Test
    public void confirmingThePromptDeepCleansAndLeavesOnlyTheHealthyDialog() {
        tap(R.id.qib_memory);
        later(5);
        Host.clickInDialog("确定");
        assertTrue(Host.dialogText().contains("深度清理中..."));
        later(3);
        assertTrue(Host.dialogText().contains("您的手机很健康，无需继续清理"));
        Host.clickInDialog("确定");

        // After the deep clean confirmed from the prompt, a tap goes straight to the healthy
        // dialog and the usage stays at 75.0%, unlike the second-tap path above.
        tap(R.id.qib_memory);
        assertTrue(Host.dialogText().contains("您的手机很健康，无需继续清理"));
        assertEquals("75.0%", activity.memory_percent.getText().toString());
    }

    @Test
    public void theBatteryReceiverIsRegisteredOnlyWhileResumed() {
        controller.pause();
        assertEquals(0, batteryReceivers());
        controller.resume();
        assertEquals(1, batteryReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter listens for
     * ACTION_BATTERY_CHANGED. The activity's receiver is the only one expected, so the count is 0
     * while paused and 1 after resume.
     */
    private static long batteryReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED)).count();
    }
}
