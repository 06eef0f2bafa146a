/*
 * Launches the screen named by -Dscreen after setting up a device: battery, external storage sized
 * from this machine's root disk, an orientation sensor, and a local weather server whose URL is
 * stored in preferences. It then lets the screen run for -Dwait seconds, prints the visible texts
 * and any open dialog, and renders the window to a PNG. The order matters: device state and the
 * server URL are set before the activity is built, and the server is stopped only after the wait.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import weatherservice.WeatherServer;

/**
 * The start: opens one screen in Robolectric, as a device would, prints the texts it shows and
 * writes target/SCREEN.png. Run with -Dtest=Screen -Dscreen=NAME [-Dextras=key=value,...]; not
 * part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screen {

    @Test
    public void open() throws Exception {
        String name = System.getProperty("screen", "ColdActivity");
        Context app = RuntimeEnvironment.getApplication();
        // The device: its battery, its storage (this machine's disk) and its orientation sensor.
        Host.battery(app, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_PLUGGED_AC, 80, 4200, 352, "Li-ion");
        // Storage is reported as mounted, and StatFs for its directory is registered from the real
        // disk, counted in BLOCK_SIZE blocks and cast to int.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File disk = new File("/");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        // Started before the activity is built, so it is already up when the screen is created.
        WeatherServer server = WeatherServer.start(0);
        // commit() writes synchronously, so the URL is stored before the screen starts.
        app.getSharedPreferences("weather_radar", Context.MODE_PRIVATE).edit()
                .putString("weather_api_url", server.baseUrl()).commit();

        Class<? extends Activity> screen = Class.forName("tai.mengzhu.circle.activty." + name).asSubclass(Activity.class);
        Intent intent = new Intent(app, screen);
        // Extras come as "k=v,k=v": "id=5,city=北京" puts the int 5 under id and the string "北京"
        // under city. Entries with no "=", including the empty default, are skipped, and the split
        // limit of 2 keeps any further "=" inside the value.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] kv = extra.split("=", 2);
            if (kv.length == 2) {
                if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Sent after setup(), so listeners registered while the screen was created, started and
        // resumed receive azimuth 45.7.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{45.7f, 0, 0}).build());
        // Waits -Dwait seconds, 3 by default; Host.await keeps the looper and its clock running
        // during the wait instead of blocking them.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3) * 1000;
        Host.await(() -> System.currentTimeMillis() > end);
        server.stop();

        List<String> texts = new ArrayList<>();
        Host.texts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts).replace("\n", " / "));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + Host.dialogText());
        }
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the window; drawing real pixels relies on the
        // NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + png.getAbsolutePath());
    }
}
