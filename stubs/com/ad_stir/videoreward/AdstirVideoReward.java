/*
 * Stand-in for the AdStir video SDK, an ad service that no registry serves: its video "plays" at
 * once, reporting to the listener what a watched video would.
 */
package com.ad_stir.videoreward;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class AdstirVideoReward {
    private static final String TAG = "AdstirVideoReward";
    private final int spot;
    private AdstirVideoRewardListener listener;
    private boolean loaded;

    public static void init(Activity activity, String mediaCode, int[] spots) {
        Log.d(TAG, "init " + mediaCode + " " + Arrays.toString(spots));
    }

    public AdstirVideoReward(Activity activity, String mediaCode, int spot) {
        this.spot = spot;
    }

    public void setAdstirVideoRewardListener(AdstirVideoRewardListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        listener.onLoad(spot);
    }

    public void showRewardVideo() {
        if (!loaded) {
            listener.onStartFailed(spot);
            return;
        }
        loaded = false;
        listener.onStart(spot);
        listener.onFinished(spot);
        listener.onReward(spot);
        listener.onClose(spot);
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void destroy() {
        Log.d(TAG, "destroy");
    }
}
