/*
 * Shows tagged Heyzap interstitials for the game's optional ad slots, hiding the native banner
 * first; for example, showOptionalAd with 2 uses the tag optional2.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.view.View;

import com.heyzap.sdk.ads.InterstitialAd;

public class SplashAdManager {
    public interface SplashAdListener {
        void onClose();
    }

    public static void showOptionalAd(Activity activity, int params, SplashAdListener listener) {
        show(activity, "optional" + params, listener);
    }

    public static void showOptionalAdRank(Activity activity, SplashAdListener listener) {
        show(activity, "rank", listener);
    }

    // The native banner is hidden while the interstitial shows; the listener may bring it back.
    private static void show(Activity activity, String tag, SplashAdListener listener) {
        SceneManager.nativeBanner.setVisibility(View.GONE);
        // listener must not be null: evaluating listener::onClose on null throws
        // NullPointerException here, after the banner is already hidden.
        InterstitialAd.display(activity, tag, listener::onClose);
    }
}
