/*
 * Gives Unity game code one object whose methods log each call and hand it to an advertising,
 * analytics, sharing or Play Games helper, passing the activity captured when an instance is
 * built. Because that activity sits in a static field, every instance uses the activity of the
 * newest one constructed. When an optional ad closes, the native banner is made visible again.
 * Reward videos go through the static showVideo of the game activity.
 */
package jp.co.velsavex.FootBallOnIce;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

public class CommonPlugin {
    private final static String TAG = "CommonPlugin";
    /**
     * Shared by all instances and overwritten by each constructor call, so the newest instance's
     * activity wins.
     */
    private static Activity activity;

    public CommonPlugin() {
        Log.d(TAG, "CommonPlugin");
        activity = UnityPlayer.currentActivity;
    }

    public void showCommonWebJPN() {
        String url = "http://appinfo.example/appinfo/appinfo_simple.html";
        Log.d(TAG, "launchUrl:" + url);
        ShareUtils.launchUrl(activity, url);
    }

    public void showCommonWebUSA() {
        String url = "http://appinfo.example/appinfo/appinfo_simple_en.html";
        Log.d(TAG, "launchUrl:" + url);
        ShareUtils.launchUrl(activity,url);
    }

    public void showReviewPopup() {
        Log.d(TAG, "showReviewPopup");
        RateApp.showRateDialog(activity);
    }

    public void reportToFlurry(String params){
        Log.d(TAG, "reportToFlurry:" + params);
        FlurryHelper.reportFlurryWithEvent(params);
    }

    public void launchTwitterWithMessage(String message) {
        Log.d(TAG, "launchTwitterWithMessage:" + message);
        ShareUtils.launchTwitterWithMessage(activity, message);
    }

    public void showLeaderBoard(int mode) {
        Log.d(TAG, "showLeaderBoard:" + mode);
        GooglePlayServicesManager.showWorldLeaderboard(activity);
    }

    public void reportScore(String id, int score) {
        Log.d(TAG, "reportScore:" + id + ":" + score);
        // The id must be a decimal integer such as "12"; anything else makes parseInt throw
        // NumberFormatException before any score is sent.
        int key = Integer.parseInt(id);
        GooglePlayServicesManager.pushAcomplishements(activity, score, key);
    }

    public void reportScore(int id, int score) {
        // Same as the string overload, but with no parsing and no logging.
        GooglePlayServicesManager.pushAcomplishements(activity, score, id);
    }

    public void updateAd(int params) {
        Log.d(TAG, "updateAd:" + params);
        SceneManager.setScene(activity, params);
    }

    public void showOptionalAdRank() {
        Log.d(TAG, "showOptionalAdRank");
        // When the ad closes, SceneManager makes the native banner visible again.
        SplashAdManager.SplashAdListener listener = new SplashAdManager.SplashAdListener() {
            @Override
            public void onClose() {
                Log.d(TAG, "showOptionalAdRank ... onClose");
                SceneManager.setNativeBannerVisible(activity);
            }
        };
        SplashAdManager.showOptionalAdRank(activity, listener);
    }

    public void showOptionalAd(int params) {
        Log.d(TAG, "showOptionalAd:" + params);
        // Same close handling as showOptionalAdRank, with params passed through to the ad manager.
        SplashAdManager.SplashAdListener listener = new SplashAdManager.SplashAdListener() {
            @Override
            public void onClose() {
                Log.d(TAG, "showOptionalAd ... onClose");
                SceneManager.setNativeBannerVisible(activity);
            }
        };
        SplashAdManager.showOptionalAd(activity, params, listener);
    }

    public void showExitAd() {
    }

    public void showWallAd() {
    }

    public void showRewardVideo() {
        Log.d(TAG, "call to show video");
        // Does nothing unless the game activity has already created its reward video object in
        // onCreate.
        UnityPlayerActivity.showVideo();
    }
}
