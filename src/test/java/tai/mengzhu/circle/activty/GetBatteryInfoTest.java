/*
 * Builds GetBatteryInfo after a battery broadcast has been sent and checks that each field is
 * rendered from it. It also checks that the uptime line follows the system clock through a
 * background ticker thread, and that the ticker lives only between resume and pause. A later
 * broadcast sent to the activity itself must update the fields at once. tickers() finds the ticker
 * by scanning every live thread in the JVM, so the test pauses again at the end to leave none
 * running.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

import tai.mengzhu.circle.Host;

@RunWith(RobolectricTestRunner.class)
public class GetBatteryInfoTest {

    @Test
    public void showsTheBatteryBroadcastAndATickingUptime() {
        // The arguments are status, health, plug type, level, voltage in mV, temperature in tenths
        // of a degree and technology, as the assertions below show: 80 gives 80%, 4200 gives
        // 4200mV and 315 gives 31.5℃.
        Host.battery(RuntimeEnvironment.getApplication(), BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_AC, 80, 4200, 315, "Li-ion");
        ActivityController<GetBatteryInfo> controller = Robolectric.buildActivity(GetBatteryInfo.class).setup();
        GetBatteryInfo activity = controller.get();
        Host.idle();
        assertEquals("充电中", activity.statusBatteryInfo.getText().toString());
        assertEquals("交流电源", activity.pluggedBatteryInfo.getText().toString());
        assertEquals("80%", activity.levelBatteryInfo.getText().toString());
        assertEquals("100%", activity.scaleBatteryInfo.getText().toString());
        assertEquals("4200mV", activity.voltageBatteryInfo.getText().toString());
        assertEquals("31.5℃", activity.temperatureBatteryInfo.getText().toString());
        assertEquals("Li-ion", activity.technologyBatteryInfo.getText().toString());
        assertEquals("良好", activity.healthBatteryInfo.getText().toString());
        String uptime = activity.runtimeBatteryInfo.getText().toString();
        assertTrue(uptime, uptime.matches("\\d\\d:\\d\\d:\\d\\d"));

        // 1 h 2 min 5 s later (on top of the start-up time) the ticker shows the new uptime.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3_725_000 - SystemClock.elapsedRealtime()));
        // 3,725,000 ms is 3725 s, that is 1 h 2 min 5 s. Subtracting the current elapsedRealtime
        // makes the clock read exactly that. The ticker updates from its own thread, so the text
        // is awaited rather than read at once.
        Host.await(() -> "01:02:05".equals(activity.runtimeBatteryInfo.getText().toString()));

        Host.battery(activity, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, 0, 79, 4100, 320, "Li-ion");
        assertEquals("放电中", activity.statusBatteryInfo.getText().toString());
        assertEquals("过热", activity.healthBatteryInfo.getText().toString());
        // Plug type 0 matches no power source, so the plug field is emptied.
        assertEquals("", activity.pluggedBatteryInfo.getText().toString());

        // Pausing stops the ticker and resuming starts exactly one again.
        controller.pause();
        // The ticker thread may still be ending after pause, so its end is awaited before resume.
        // Resume must then start exactly one ticker.
        Host.await(() -> tickers() == 0);
        controller.resume();
        assertEquals(1, tickers());
        controller.pause();
    }

    private static long tickers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof GetBatteryInfo.TickerThread && t.isAlive()).count();
    }
}
