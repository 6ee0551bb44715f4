/*
 * Smoke run: launches UnityPlayerActivity under Robolectric, then calls every CommonPlugin method
 * once with sample arguments and asserts nothing, so it fails only when a call throws. The dialogs
 * and interstitials it opens are never answered.
 */
package jp.co.velsavex.FootBallOnIce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: Android launches the activity, then the game's scripts call each plugin method once. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void play() {
        // Prints each Log call to standard output so the run can be read.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        CommonPlugin plugin = new CommonPlugin();
        plugin.updateAd(1);
        plugin.showRewardVideo();
        // reportScore takes the leaderboard id as a String or as an int; both overloads are
        // called.
        plugin.reportScore("0", 1200);
        plugin.reportScore(1, 30);
        plugin.reportToFlurry("STAGE_CLEAR");
        plugin.launchTwitterWithMessage("I scored 1200 on ice!");
        plugin.showLeaderBoard(0);
        plugin.showCommonWebJPN();
        plugin.showCommonWebUSA();
        plugin.showReviewPopup();
        plugin.showOptionalAd(2);
        plugin.showOptionalAdRank();
        plugin.showExitAd();
        plugin.showWallAd();
    }
}
