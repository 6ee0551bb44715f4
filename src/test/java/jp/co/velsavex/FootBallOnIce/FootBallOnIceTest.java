/*
 * Robolectric tests that launch UnityPlayerActivity and check what reaches Unity, the ad, push and
 * games SDKs, and the rest of Android. Each SDK class logs under a fixed tag, so the tests compare
 * one tag's messages in call order, and they read started activities, permissions and dialogs from
 * shadows. Most tests call launch first, which sets the activity that the other helpers read. push
 * drives a message end to end through IntentService and MyReceiver.
 */
package jp.co.velsavex.FootBallOnIce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.abc.abc.getui.IntentService;
import com.abc.abc.getui.PushService;
import com.ad_stir.videoreward.AdstirVideoRewardListener;
import com.heyzap.sdk.ads.NativeBannerView;
import com.igexin.sdk.GTIntentService;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FootBallOnIceTest {
    /**
     * Set only by launch; started and banner read it, so they need launch to have run.
     */
    private UnityPlayerActivity activity;

    /**
     * setup() takes the activity through create, start, resume and visible, so everything the
     * activity does on launch has happened when this returns.
     */
    private void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Emptying the queue lets started() see only the activities that the test itself starts.
        shadowOf(activity).clearNextStartedActivities(); // the permission request
    }

    /**
     * Pops the next started activity intent, or null when none is queued, which tests use to prove
     * that a button opened nothing.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Relies on AdvertisingManager.doOnCreate adding the banner as the decor view's last child;
     * any view added to the decor after it would be returned instead.
     */
    private View banner() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /**
     * Keeps only the messages, in logging order, so whole call sequences can be compared with
     * List.of.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * AlertDialog delivers a button's listener and the dismiss through posted messages, so the
     * main looper is idled to run them before the test asserts.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * mdpi makes one dp one pixel, so w640dp-h960dp gives the 640x960-pixel screen that the banner
     * height check relies on.
     */
    @Test
    @Config(qualifiers = "w640dp-h960dp-mdpi")
    public void launchShowsUnityWithAdsVideoPermissionsAndPush() {
        launch();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Unity's view must be the first child of the content frame and hold focus after launch.
        assertTrue(content instanceof UnityPlayer && content.isFocused());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(banner() instanceof NativeBannerView);
        // 320x480 scaled to the 640x960 screen: a 50-unit banner is 100 pixels high.
        assertEquals(100, banner().getLayoutParams().height);
        // The first AdstirVideoReward entry is init, with the media code from resources and spot 1
        // as the only spot.
        assertEquals("init " + activity.getString(R.string.AdStirVideo_MediaCode) + " [1]",
                logs("AdstirVideoReward").get(0));
        // Exactly one onLoad entry: launch loads spot 1 once.
        assertEquals(List.of("onLoad spot no 1"), logs("Adstir ==== "));
        // Both permissions are asked for in one request, in this order.
        assertArrayEquals(new String[] {android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // PushManager.initialize starts PushService, and the application's shadow records it.
        assertEquals(PushService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // IntentService is registered exactly once as the handler of push messages.
        assertEquals(List.of("registerPushIntentService " + IntentService.class.getName()), logs("PushManager"));
    }

    /**
     * The preferences and connectivity belong to the application, so they carry across the three
     * launches in this test.
     */
    @Test
    public void onlineLaunchesAreCountedAndLaterOnesShowTheHouseAd() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        SharedPreferences prefs = context.getSharedPreferences("NewsPopUp", Context.MODE_PRIVATE);
        // With no active network, the first launch counts as offline and writes nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertFalse(prefs.contains("LaunchCount"));
        // A connected Wi-Fi network makes the following launches online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        assertEquals(1, prefs.getInt("LaunchCount", 0));
        // The first online launch stores a count of 1 and opens no dialog of any kind.
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        // The count stays 1 on the next online launch, which shows the Heyzap house interstitial
        // instead.
        assertEquals(1, prefs.getInt("LaunchCount", 0));
        assertTrue(logs("HeyzapAds").contains("interstitial house"));
    }

    /**
     * Walks one activity through a configuration change, loss of focus, a new intent and teardown,
     * and checks that each step reaches Unity, AdStir and Heyzap in order.
     */
    @Test
    public void lifecycleReachesUnityVideoAndAds() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Intent intent = new Intent("news");
        controller.configurationChange(landscape).windowFocusChanged(false).newIntent(intent);
        // onNewIntent must store the new intent so that getIntent returns it afterwards.
        assertEquals(intent, controller.get().getIntent());
        controller.pause().stop().destroy();
        // A push after destroy must open no dialog.
        push("New「Ice Hockey」", "jp.example.hockey");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // ORIENTATION_LANDSCAPE is 2; by this sequence, stop sends Unity nothing and destroy sends
        // quit.
        assertEquals(List.of("init 1 true", "resume", "configurationChanged 2", "windowFocusChanged false",
                "pause", "quit"), logs("UnityPlayer"));
        // Index 0 is init, so entries 1 to 3 are resume, pause and destroy.
        assertEquals(List.of("resume", "pause", "destroy"), logs("AdstirVideoReward").subList(1, 4));
        // Index 0 is the start call from doOnCreate; the next two come from doOnResume and
        // doOnPause.
        assertEquals(List.of("onResume", "onPause"), logs("HeyzapAds").subList(1, 3));
    }

    /**
     * Key, touch and joystick input must reach Unity's injectEvent, and back must ask before
     * quitting: NO keeps the activity and YES finishes it.
     */
    @Test
    public void inputReachesUnityAndBackAsksBeforeQuitting() {
        launch();
        // KEYCODE_A is 29, the number expected in the log below.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent joystick = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0);
        joystick.setSource(InputDevice.SOURCE_JOYSTICK);
        // Joystick moves arrive through dispatchGenericMotionEvent, not dispatchTouchEvent.
        activity.dispatchGenericMotionEvent(joystick);
        // Entries 0 and 1 are init and resume from launch.
        assertEquals(List.of("injectEvent key 29", "injectEvent ACTION_DOWN", "injectEvent ACTION_MOVE"),
                logs("UnityPlayer").subList(2, 5));
        // Both a back key event and onBackPressed open the exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends one push message: the JSON becomes the byte payload that
     * GTIntentService.onStartCommand passes to IntentService.onReceiveMessageData.
     */
    private static void push(String title, String pkg) {
        // org.json accepts single-quoted strings; title and pkg go in unescaped, so they must not
        // contain a single quote.
        String json = "{'title':'" + title + "','url':'http://news.example/','package':'" + pkg + "'}";
        Intent message = new Intent().putExtra(GTIntentService.PAYLOAD, json.getBytes());
        // create then startCommand runs onStartCommand at once, with flags 0 and start id 1.
        Robolectric.buildService(IntentService.class, message).create().startCommand(0, 1);
        // LocalBroadcastManager delivers on the main looper, so idling runs MyReceiver, and any
        // dialog it opens, before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device locale picks the news dialog's language; YES opens the message URL and NO opens
     * nothing.
     */
    @Test
    public void pushNewsOpensItsUrlOnYesInTheLocalesLanguage() {
        launch();
        push("New「Ice Hockey」", "jp.example.hockey");
        assertEquals("Hot News!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://news.example/", started().getDataString());
        Locale locale = Locale.getDefault();
        // The dialog is built while push idles the looper, so the locale only needs to be Japanese
        // during push; restoring it right away keeps later tests in the default locale.
        Locale.setDefault(Locale.JAPAN);
        push("新作「Curling」", "jp.example.curling");
        Locale.setDefault(locale);
        assertEquals("お知らせ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(started());
    }

    /**
     * A package installed in the shadow package manager should make checkInstalled true, so
     * MyReceiver skips the dialog.
     */
    @Test
    public void pushNewsOfAnInstalledAppShowsNothing() {
        launch();
        PackageInfo info = new PackageInfo();
        info.packageName = "jp.example.hockey";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        push("New「Ice Hockey」", "jp.example.hockey");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The loaded video plays at once, firing onStart, onFinished, onReward and onClose. Unity must
     * then get stopBGM before rewardCoin, and spot 1 must load again.
     */
    @Test
    public void rewardVideoStopsMusicRewardsCoinsThenLoadsTheNext() throws Exception {
        launch();
        new CommonPlugin().showRewardVideo();
        assertEquals(List.of("UnitySendMessage ResultManager stopBGM RESULT",
                "UnitySendMessage ResultManager rewardCoin RESULT"), logs("UnityPlayer").subList(2, 4));
        // Two onLoad entries: the load at launch and the reload after the video.
        assertEquals(List.of("onLoad spot no 1", "onLoad spot no 1"),
                logs("Adstir ==== ").stream().filter(msg -> msg.startsWith("onLoad")).collect(Collectors.toList()));
        // Reads the activity's private listener to fire callbacks that AdstirVideoReward never
        // sends by itself.
        java.lang.reflect.Field field = UnityPlayerActivity.class.getDeclaredField("listener");
        field.setAccessible(true);
        AdstirVideoRewardListener listener = (AdstirVideoRewardListener) field.get(activity);
        listener.onRewardCanceled(1);
        listener.onClose(1);
        // Still init, resume, stopBGM and rewardCoin: a cancel and a second close send Unity
        // nothing.
        assertEquals(4, logs("UnityPlayer").size());
    }

    @Test
    public void rewardVideoBeforeOnCreateDoesNothing() throws Exception {
        java.lang.reflect.Field video = UnityPlayerActivity.class.getDeclaredField("adstirVideoReward");
        video.setAccessible(true);
        // Setting with a null receiver works only because the field is static; with no launch,
        // this acts as if onCreate never ran.
        video.set(null, null);
        new CommonPlugin().showRewardVideo();
        // showRewardVideo must not throw and must reach Unity not at all.
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    /**
     * Only RESULT_OK for request code 33333 rewards the tweet; a canceled share sends Unity
     * nothing.
     */
    @Test
    public void tweetIsRewardedOnlyWhenSent() {
        launch();
        new CommonPlugin().launchTwitterWithMessage("I scored 10!");
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(33333, share.requestCode);
        assertEquals("I scored 10!", share.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.twitter.android", share.intent.getPackage());
        // receiveResult hands the result to onActivityResult under the request code that started
        // this intent.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        // Still only init and resume.
        assertEquals(2, logs("UnityPlayer").size());
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertEquals("UnitySendMessage ResultManager rewardTweet RESULT", logs("UnityPlayer").get(2));
    }

    /**
     * Each info page opens its own fixed URL.
     */
    @Test
    public void infoPagesOpenInTheBrowser() {
        launch();
        new CommonPlugin().showCommonWebJPN();
        assertEquals("http://appinfo.example/appinfo/appinfo_simple.html", started().getDataString());
        new CommonPlugin().showCommonWebUSA();
        assertEquals("http://appinfo.example/appinfo/appinfo_simple_en.html", started().getDataString());
    }

    @Test
    public void reviewPopupOpensTheStorePageOnYesOnly() {
        launch();
        // NO must start nothing; only YES opens this app's store page.
        new CommonPlugin().showReviewPopup();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(started());
        new CommonPlugin().showReviewPopup();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=jp.co.velsavex.FootBallOnIce", started().getDataString());
    }

    @Test
    public void flurryRecordsTheEvent() {
        launch();
        new CommonPlugin().reportToFlurry("STAGE_CLEAR");
        // The entry is the event name, a colon, and the status name that FlurryAgent.logEvent
        // returned.
        assertEquals(List.of("STAGE_CLEAR: kFlurryEventRecorded"), logs("FlurryHelper"));
    }

    @Test
    public void leaderboardScreenStarts() {
        launch();
        new CommonPlugin().showLeaderBoard(0);
        // Games.getAllLeaderboardsIntent gives this action, so the check proves the leaderboard
        // screen was started.
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started().getAction());
    }

    @Test
    public void scoreGoesToTheLeaderboardItsIdSelects() {
        launch();
        CommonPlugin plugin = new CommonPlugin();
        plugin.reportScore("1", 500);
        plugin.reportScore(2, 700);
        // A non-numeric id string throws NumberFormatException and submits nothing, so Games logs
        // only two entries.
        assertThrows(NumberFormatException.class, () -> plugin.reportScore("one", 900));
        assertEquals(List.of("submitScore LEADERBOARD_1 500", "submitScore LEADERBOARD_2 700"), logs("Games"));
    }

    @Test
    public void sceneShowsItsAdInTheBanner() {
        launch();
        // Scene 3 should load tag scene3 into the banner and make it visible; the banner shows its
        // tag as text.
        new CommonPlugin().updateAd(3);
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals("AD scene3", ((TextView) banner()).getText().toString());
    }

    @Test
    public void optionalAdsHideTheBannerUntilClosed() {
        launch();
        CommonPlugin plugin = new CommonPlugin();
        // An optional ad hides the banner until its interstitial is dismissed; the rank ad then
        // hides it again.
        plugin.showOptionalAd(2);
        assertEquals(View.GONE, banner().getVisibility());
        // Dismissing runs InterstitialAd's onHide, which should bring the banner back.
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog delivers its dismiss listener through a posted message, so the looper must be
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        plugin.showOptionalAdRank();
        assertEquals(View.GONE, banner().getVisibility());
        // Entries 0 and 1 are start and onResume from launch.
        assertEquals(List.of("interstitial optional2", "interstitial rank"), logs("HeyzapAds").subList(2, 4));
    }
}
