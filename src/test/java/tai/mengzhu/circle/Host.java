/*
 * Test helpers that drive Robolectric's main looper the way a device would. They post sticky
 * battery state, run queued main-thread work, wait for conditions while background threads make
 * progress, and read or click texts in views and dialogs. Screen and the tests share them.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** What the tests and the start share: Android host chores done as the device would. */
public final class Host {

    private Host() {
    }

    /** The sticky battery broadcast a device keeps. */
    public static void battery(Context context, int status, int health, int plugged, int level,
                               int voltage, int temperature, String technology) {
        // scale is fixed at 100, so level reads directly as a percentage: 80 means 80 %.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", status).putExtra("health", health).putExtra("plugged", plugged)
                .putExtra("level", level).putExtra("scale", 100).putExtra("voltage", voltage)
                .putExtra("temperature", temperature).putExtra("technology", technology);
        context.sendStickyBroadcast(intent);
        // Idling delivers the broadcast to the registered receivers before the method returns.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // A 30 s wall-clock limit; past it, the wait fails with "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each turn advances the looper clock by 20 ms and runs the delayed posts due by then.
            // It then sleeps 20 ms of real time so worker threads can post their results, which
            // keeps the two clocks moving together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown views below a view, in layout order. */
    public static void texts(View view, List<String> out) {
        // Hidden views are skipped together with all their children, because the return comes
        // before the recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText().length() > 0) {
            out.add(((QMUIQQFaceView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the latest dialog, or "" when it is not showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        List<String> out = new java.util.ArrayList<>();
        texts(dialog.getWindow().getDecorView(), out);
        // Texts are joined with "|", for example "Title|OK|Cancel".
        return String.join("|", out);
    }

    /** Clicks the view of the latest dialog that shows the text. */
    public static void clickInDialog(String text) {
        // Clicks the first TextView, in depth-first order, whose text exactly equals the given
        // one; unlike texts(), find() ignores visibility.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + dialogText());
        }
        view.performClick();
        // Idling afterwards runs whatever the click posted to the main thread.
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
