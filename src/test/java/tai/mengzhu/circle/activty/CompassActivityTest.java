/*
 * Checks how CompassActivity turns an orientation sensor's azimuth into the heading text and the
 * dial's rotation. The first test registers a shadow orientation sensor before the activity is
 * built and feeds events through the shadow SensorManager. It then pauses the activity to show
 * that events stop reaching it. The second test calls onAzimuthChanged directly to pin the degree
 * at which each direction name starts.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    private static String heading(CompassActivity activity) {
        return ((TextView) activity.findViewById(tai.mengzhu.circle.R.id.tv_compass)).getText().toString();
    }

    @Test
    public void theSensorsAzimuthTurnsTheDialAndNamesTheDirectionWhileResumed() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        // The sensor must be added before setup() so the activity finds one to listen to.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadow.addSensor(orientation);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity activity = controller.get();

        // 45.7 is shown as 45°, so the degree is cut, not rounded. The dial's animation keeps its
        // end position (fill-after).
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{45.7f, 0, 0}).build());
        assertEquals("45°东北", heading(activity));
        assertTrue(activity.findViewById(tai.mengzhu.circle.R.id.iv_compass).getAnimation().getFillAfter());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{200.2f, 0, 0}).build());
        assertEquals("200°南", heading(activity));
        // -15 is brought into range by adding 360, giving 345°北.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{-15f, 0, 0}).build());
        assertEquals("345°北", heading(activity));

        // After pause the listener no longer gets events: 90 would show 东, but the text stays
        // 345°北.
        controller.pause();
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90f, 0, 0}).build());
        assertEquals("345°北", heading(activity));
    }

    @Test
    public void directionsChangeAtTheirEdges() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Pairs of azimuths sit around each edge: 30 is still 北 and 30.5 already 东北, 60 is 东, 120
        // is still 东 and 120.5 is 东南, and so on round to 330, which is 北. 359.9 shows as 359°.
        float[] azimuths = {0f, 30f, 30.5f, 60f, 120f, 120.5f, 150f, 210f, 210.5f, 240f, 300f, 300.5f, 330f, 359.9f};
        String[] shown = {"0°北", "30°北", "30°东北", "60°东", "120°东", "120°东南", "150°南", "210°南", "210°西南",
                "240°西", "300°西", "300°西北", "330°北", "359°北"};
        for (int i = 0; i < azimuths.length; i++) {
            activity.onAzimuthChanged(azimuths[i]);
            assertEquals(shown[i], heading(activity));
        }
    }
}
