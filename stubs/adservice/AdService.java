/*
 * Stand-in for the ad service that the app shows its ads through. The service itself is not
 * rebuilt: an interstitial "closes" at once, so the caller's close callback runs, and a banner
 * container is left empty.
 */
package adservice;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdService {

    private AdService() {
    }

    /** Shows no ad; reports it closed straight away. */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    /** Fills no banner: the container stays as the layout left it. */
    public static void showBanner(Activity activity, ViewGroup container) {
    }
}
