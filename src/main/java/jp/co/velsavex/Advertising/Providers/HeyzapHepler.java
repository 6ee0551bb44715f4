/*
 * Shows the Heyzap interstitial tagged house, with no callback when it closes.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import com.heyzap.sdk.ads.InterstitialAd;

public class HeyzapHepler {
    public static void showInterstitialHouseAd(Activity activity) {
        InterstitialAd.display(activity, "house", null);
    }
}
