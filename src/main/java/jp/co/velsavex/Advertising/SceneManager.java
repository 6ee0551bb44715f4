/*
 * Drives the native banner that AdvertisingManager.doOnCreate creates: setWindowSize sizes it to
 * the game's scaled design, and setScene loads the scene's ad and shows it. Every method needs
 * doOnCreate to have run first, or nativeBanner is null.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heyzap.sdk.ads.NativeBannerView;

public class SceneManager {
    private static final String TAG = "SceneManager";
    /** Put on the decor view by AdvertisingManager.doOnCreate. */
    static NativeBannerView nativeBanner;

    /**
     * Lays the native banner out as a 50-unit bar at the bottom of the game's design size
     * (width x height), scaled to fit the screen as the game is.
     */
    public static void setWindowSize(Activity activity, int width, int height) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The smaller ratio keeps the whole design on screen. For example, 320x480 on a 1080x1920
        // screen gives min(3.375, 4.0) = 3.375, which makes a 1080x168 banner after the int cast
        // truncates 168.75.
        float scale = Math.min((float) metrics.widthPixels / width, (float) metrics.heightPixels / height);
        nativeBanner.setLayoutParams(new FrameLayout.LayoutParams((int) (width * scale), (int) (50 * scale),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void setScene(Activity activity, int scene) {
        Log.d(TAG, "setScene:" + scene);
        nativeBanner.load("scene" + scene);
        setNativeBannerVisible(activity);
    }

    public static void setNativeBannerVisible(Activity activity) {
        nativeBanner.setVisibility(View.VISIBLE);
    }
}
