/*
 * Turns the push broadcast into a dialog: it asks the activity whether the package extra is
 * installed, and only when it is not does it open the news dialog with the title and url extras.
 */
package com.abc.abc.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velsavex.FootBallOnIce.UnityPlayerActivity;

/** Shows the news of a push message, unless the app it tells of is installed already. */
public class MyReceiver extends BroadcastReceiver {
    private final UnityPlayerActivity activity;

    public MyReceiver(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.checkInstalled(intent.getStringExtra("package"))) {
            activity.createRecomDialog(intent.getStringExtra("title"), intent.getStringExtra("url"));
        }
    }
}
