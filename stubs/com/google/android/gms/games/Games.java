/*
 * Stand-in for Google Play Games, a sign-in service that no registry serves: it logs each
 * submitted score and hands back the Intent of the leaderboards screen.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class Games {
    /**
     * This stub only logs; Play Games submits the score to the leaderboard.
     */
    public static void submitScore(Activity activity, String leaderboardId, long score) {
        Log.d("Games", "submitScore " + leaderboardId + " " + score);
    }

    public static Intent getAllLeaderboardsIntent(Activity activity) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
