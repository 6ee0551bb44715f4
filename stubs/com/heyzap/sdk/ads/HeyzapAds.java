/*
 * Stand-in for the Heyzap ad network, an ad service that no registry serves: it shows plain
 * placeholders and logs what it shows.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class HeyzapAds {
    static final String TAG = "HeyzapAds";

    /**
     * This stub only logs; Heyzap's start initializes the SDK.
     */
    public static void start(String publisherId, Activity activity) {
        Log.d(TAG, "start " + publisherId);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }
}
