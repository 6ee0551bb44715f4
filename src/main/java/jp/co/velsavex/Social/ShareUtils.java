/*
 * Starts outside activities: any URL in the app that handles it, and a plain-text share aimed only
 * at the Twitter app.
 */
package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtils {
    public static void launchUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** UnityPlayerActivity.onActivityResult rewards the tweet for request code 33333. */
    public static void launchTwitterWithMessage(Activity activity, String message) {
        // setPackage limits the send to the Twitter app, so when that app is not installed,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message)
                .setPackage("com.twitter.android");
        activity.startActivityForResult(intent, 33333);
    }
}
