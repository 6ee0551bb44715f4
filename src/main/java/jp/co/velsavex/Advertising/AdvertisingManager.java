/*
 * Static hooks that the activity's lifecycle calls for the ad and analytics SDKs: doOnCreate
 * starts Heyzap and Flurry and adds the hidden native banner. Flurry sessions follow start and
 * stop, and Heyzap follows pause and resume. doOnCreate must run before any SceneManager or
 * SplashAdManager call, since both use the banner it creates.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.NativeBannerView;

import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.FootBallOnIce.R;

public class AdvertisingManager {
    public static void doOnCreate(Activity activity, FrameLayout decorView) {
        HeyzapAds.start(activity.getString(R.string.heyzap_publisher_id), activity);
        FlurryHelper.init(activity);
        // The native banner stays hidden until a scene shows it.
        SceneManager.nativeBanner = new NativeBannerView(activity);
        SceneManager.nativeBanner.setVisibility(View.GONE);
        // Added as the decor view's last child so it is drawn over the content; the tests find the
        // banner by that position.
        decorView.addView(SceneManager.nativeBanner);
    }

    public static void doOnStart(Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    public static void doOnStop(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    public static void doOnPause(Activity activity) {
        HeyzapAds.onPause(activity);
    }

    public static void doOnResume(Activity activity) {
        HeyzapAds.onResume(activity);
    }

    public static void showExitDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("YES", (dialog, which) -> activity.finish())
                .setNegativeButton("NO", null)
                .show();
    }
}
