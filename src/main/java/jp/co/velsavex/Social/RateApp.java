/*
 * Asks the player to rate the game in a dialog; YES passes a market details URI built from this
 * app's own package name to ShareUtils.launchUrl.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;

public class RateApp {
    public static void showRateDialog(final Activity activity) {
        // NO has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("Enjoying the game? Please rate it.")
                .setPositiveButton("YES", (dialog, which) ->
                        ShareUtils.launchUrl(activity, "market://details?id=" + activity.getPackageName()))
                .setNegativeButton("NO", null)
                .show();
    }
}
