/*
 * Wraps the orientation sensor. After setListener() and start(), it receives readings at the UI
 * rate and passes on only the azimuth, folded into range; stop() ends the readings. The listener
 * can be set or swapped at any time, because each reading checks it again.
 */
package tai.mengzhu.circle.feed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the device's orientation sensor between start() and stop() and hands its azimuth, in
 * degrees from 0 up to 360, to the listener.
 */
public class CompassSensor implements SensorEventListener {

    public interface OrientationListener {
        void onAzimuthChanged(float azimuth);
    }

    private final SensorManager sensorManager;
    private OrientationListener listener;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    /**
     * Devices without an orientation sensor return null here; nothing is then registered, and the
     * listener never receives a value.
     */
    public void start() {
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation != null) {
            sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: a reading of -30 gives (-30 + 360) % 360 = 330, and a reading of 370 gives (10
        // + 360) % 360 = 10.
        if (listener != null) {
            // values[0] is the azimuth; folded into [0, 360) so no negative angle is handed on.
            listener.onAzimuthChanged((event.values[0] % 360 + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
