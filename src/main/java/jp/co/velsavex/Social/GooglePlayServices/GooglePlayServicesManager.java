/*
 * Play Games leaderboards: one call opens the screen of all leaderboards, and the other submits a
 * score to the id at position key in R.array.leaderboard_ids.
 */
package jp.co.velsavex.Social.GooglePlayServices;

import android.app.Activity;

import com.google.android.gms.games.Games;

import jp.co.velsavex.FootBallOnIce.R;

public class GooglePlayServicesManager {
    public static void showWorldLeaderboard(Activity activity) {
        activity.startActivity(Games.getAllLeaderboardsIntent(activity));
    }

    /** key indexes the leaderboard ids of R.array.leaderboard_ids. */
    public static void pushAcomplishements(Activity activity, int score, int key) {
        String[] ids = activity.getResources().getStringArray(R.array.leaderboard_ids);
        // A key outside the array throws ArrayIndexOutOfBoundsException before anything is
        // submitted.
        Games.submitScore(activity, ids[key], score);
    }
}
