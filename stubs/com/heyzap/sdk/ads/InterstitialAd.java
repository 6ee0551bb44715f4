/* Stand-in for the Heyzap ad network's interstitial: a full-screen placeholder dialog. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

public final class InterstitialAd {
    /** Shows the ad for tag; onHide, when given, runs once the ad is closed. */
    public static void display(Activity activity, String tag, Runnable onHide) {
        Log.d(HeyzapAds.TAG, "interstitial " + tag);
        TextView ad = new TextView(activity);
        ad.setText("AD " + tag);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(26, 35, 126));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        if (onHide != null) {
            dialog.setOnDismissListener(d -> onHide.run());
        }
        dialog.show();
    }
}
