/*
 * Hosts the Unity player, forwarding lifecycle, focus, configuration and input events to it, and
 * calls the advertising manager on create, start, resume, pause and stop. onCreate builds the
 * player and runs a launch count that shows a house interstitial from the second online launch on.
 * It then sets up a reward video whose callbacks message the Unity object ResultManager, requests
 * runtime permissions and starts push messaging. The video object is static so the static
 * showVideo can reach it. It is released in onDestroy along with the push receiver, and the back
 * key opens the exit dialog instead of reaching Unity.
 */
package jp.co.velsavex.FootBallOnIce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.abc.abc.getui.IntentService;
import com.abc.abc.getui.MyReceiver;
import com.abc.abc.getui.PushService;
import com.ad_stir.videoreward.AdstirVideoReward;
import com.ad_stir.videoreward.AdstirVideoRewardListener;
import com.flurry.android.FlurryAgent;
import com.igexin.sdk.PushManager;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.Providers.HeyzapHepler;
import jp.co.velsavex.Advertising.SceneManager;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    private static final String TAG = "UnityPlayerActivity";

    /**
     * Static so showVideo, called from CommonPlugin, can use it without an activity reference; it
     * stays null until onCreate runs, and until then showVideo does nothing.
     */
    private static AdstirVideoReward adstirVideoReward;

    // Unregistered in onDestroy, so that no destroyed activity still handles push messages.
    private MyReceiver msgReceiver;

    public void initGeTui() {
        // Register the local broadcast receiver for push messages
        msgReceiver = new MyReceiver(this);
        // The receiver matches only local broadcasts with this action and the default category;
        // being local, it never receives broadcasts from other apps.
        IntentFilter filter = new IntentFilter("com.abc.abc.getui.BROADCAST");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, filter);

        // Start the push service and register the service receiving push messages
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }

    /**
     * Callbacks for reward video spot 1; only onStart, onReward and onClose act, and the others
     * just log.
     */
    private AdstirVideoRewardListener listener = new AdstirVideoRewardListener() {
        @Override
        public void onLoad(int spot_no) {
            Log.d("Adstir ==== ", "onLoad spot no " + spot_no);
        }

        @Override
        public void onFailed(int spot_no) {
            Log.d("Adstir ==== ", "onFailed spot no " + spot_no);
        }

        @Override
        public void onStart(int spot_no) {
            //Dừng tiếng BGM
            Log.d("Adstir ==== ", "onStart spot no " + spot_no);
            // Tells the Unity object ResultManager to run stopBGM with argument "RESULT" while the
            // video plays.
            UnityPlayer.UnitySendMessage("ResultManager", "stopBGM", "RESULT");
        }

        @Override
        public void onStartFailed(int spot_no) {
            Log.d("Adstir ==== ", "onStartFailed spot no " + spot_no);
        }

        @Override
        public void onFinished(int spot_no) {
            Log.d("Adstir ==== ", "onFinished spot no " + spot_no);
        }

        @Override
        public void onReward(int spot_no) {
            Log.d("Adstir ==== ", "onReward spot no " + spot_no);
            // Reward coins
            finishedAdstirAds();
        }

        @Override
        public void onRewardCanceled(int spot_no) {
            Log.d("Adstir ==== ", "onRewardCanceled spot no " + spot_no);
        }

        @Override
        public void onClose(int spot_no) {
            Log.d("Adstir ==== ", "onClose");
            // The next video is loaded, so a later showVideo can find one ready.
            adstirVideoReward.load();
        }
    };


    /**
     * On API 23 and above, a single request for both permissions with request code 1 is made as
     * soon as either one is missing, and the break stops a second request for the same pair. Below
     * 23 nothing happens, since those permissions are granted at install.
     */
    public void checkPermision() {
        if (Build.VERSION.SDK_INT >= 23) {
            String permissions[] = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                    break;
                }
            }
        }
    }

    /**
     * Static so callers without the activity instance can start the video; it does nothing before
     * onCreate has built the video object.
     */
    public static void showVideo() {
        if (adstirVideoReward != null) {
            Log.d(TAG, "Adstir- adstir not null ");
            adstirVideoReward.showRewardVideo();
        }
    }

    /**
     * Called only from onReward, so coins are granted when the video reports a reward, not when it
     * merely finishes.
     */
    public  void finishedAdstirAds() {
        //Send message to update coin
         UnityPlayer.UnitySendMessage("ResultManager", "rewardCoin", "RESULT");
    }

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnityPlayer = new UnityPlayer(this);
        // Fullscreen is the default when the player settings lack hide_status_bar.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Falls back to mode 1 when gles_mode is unset; the true flag asks for 8888 colour.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = true;
		mUnityPlayer.init(glesMode, trueColor8888);
		
        setContentView(mUnityPlayer.getView());
        mUnityPlayer.requestFocus();

        // Add advertisment
        AdvertisingManager.doOnCreate(this, (FrameLayout) getWindow().getDecorView());

        // Set windows size
        SceneManager.setWindowSize(this, 320, 480);

        //Popup New News
        if (isOnline()) {
            Log.d(TAG, "online");
            SharedPreferences mSharedPref = getSharedPreferences("NewsPopUp", MODE_PRIVATE);
            // LaunchCount counts only online launches and stops at 1. The first online launch
            // stores 1 and shows nothing; each later online launch reads 1 and shows the house
            // interstitial. Offline launches never touch it.
            int launchCount = mSharedPref.getInt("LaunchCount", 0);

            if(launchCount < 1) {
                SharedPreferences.Editor editor = mSharedPref.edit();
                if(editor != null){
                    editor.putInt("LaunchCount", launchCount + 1);
                    editor.apply();
                }
            }

            else HeyzapHepler.showInterstitialHouseAd(this);

        }

        //connect to adstir
        String adstirMediaCode = getString(R.string.AdStirVideo_MediaCode);
        Log.d(TAG, "init adstir reward with id " + adstirMediaCode);
        // Spot 1 of the video object below is the single zone id registered here.
        int[] adstirZoneId = {1};
        AdstirVideoReward.init(this, adstirMediaCode, adstirZoneId);

        //Set up ads
        adstirVideoReward = new AdstirVideoReward(this, adstirMediaCode, 1);
        adstirVideoReward.setAdstirVideoRewardListener(listener);

        // Preloads the first video; onClose loads each one after it.
        adstirVideoReward.load();
        //##### GETUI ####
        checkPermision();
        initGeTui();
        //##### END GETUI ####
    }

    @Override protected void onDestroy ()
    {
        mUnityPlayer.quit();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        if (adstirVideoReward != null) {
            adstirVideoReward.destroy();
        }

        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        if (adstirVideoReward != null) {
            adstirVideoReward.pause();
        }

        mUnityPlayer.pause();
        AdvertisingManager.doOnPause(this);
    }

    // Resume Unity
    @Override protected void onResume()
    {
        // The video is resumed before super.onResume and the player after it; onPause pauses the
        // video after super.onPause.
        if (adstirVideoReward != null) {
            adstirVideoReward.resume();
        }
        super.onResume();
        mUnityPlayer.resume();
        AdvertisingManager.doOnResume(this);
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, such as repeated keys or a character string from an input
        // method, go straight to Unity. Others take normal dispatch, which reaches onKeyDown and
        // onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d(TAG, "onKeyDown");
        // Back key opens the exit dialog
        if (keyCode == KeyEvent.KEYCODE_BACK){
            AdvertisingManager.showExitDialog(this);
            return true;
        }

        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Returns the text between the first 「 and the next 」, e.g. "新作「ABC」登場" gives "ABC". A title
     * without 「 makes strsA[1] throw ArrayIndexOutOfBoundsException.
     */
    private String getAppName(String input) {
        Log.d(TAG, "title:" + input);
        String[] strsA = input.split("「");
        String[] strsB = strsA[1].split("」");
        Log.d(TAG, "strsB[0]:" + strsB[0]);
        return  strsB[0];
    }

    /**
     * Scans every installed package for an exact package-name match; a null keyword always gives
     * false.
     */
    public boolean checkInstalled(String keyword) {
        boolean result = false;

        PackageManager packageMng = getPackageManager();
        List<ApplicationInfo> list = packageMng.getInstalledApplications(0);

        for (ApplicationInfo applicationInfo : list) {
            if (keyword != null && keyword.equals(applicationInfo.packageName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Only mobile and Wi-Fi networks count; any other active type, or no active network, gives
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info != null) {
            int type = info.getType();
            if(type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
                Log.d("myTag", "NetworkInfo:" + info.getTypeName());
                return true;
            }
        }

        return false;
    }

    public void createRecomDialog(String title, final String url) {

        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        Locale locale = Locale.getDefault();

        // Locale.equals compares language, country and variant, so only exactly ja_JP gets the
        // Japanese texts; plain ja, or ja_JP with a variant, falls to the English branch.
        if (locale.equals(Locale.JAPAN)) {

            ad.setTitle("お知らせ");
            ad.setMessage(title);
            ad.setPositiveButton("はい", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  // Logs the tap with the name cut from title, so title must contain 「. It then
                  // opens url in whatever app handles ACTION_VIEW for it.
                  FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));

                  Uri uri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  startActivity(intent);
              }
            });

            ad.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
                // Empty handler: the dialog just closes and nothing is logged.
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            ad.setTitle("Hot News!");
            ad.setMessage(title);
            ad.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            ad.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        AlertDialog dlg = ad.create();
        dlg.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdvertisingManager.doOnStart(this);
    }

    @Override
    protected void onStop() {
        // Advertising is stopped before super.onStop, the reverse of onStart, which starts it
        // after super.onStart.
        AdvertisingManager.doOnStop(this);
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launch intent.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Shows the same exit dialog as the back key in onKeyDown.
        Log.d(TAG, "onBackPressed");
        AdvertisingManager.showExitDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // share twitter
        if (requestCode == 33333  ) {
            if (resultCode == Activity.RESULT_OK) {
                UnityPlayer.UnitySendMessage("ResultManager", "rewardTweet", "RESULT");
            }
        }
    }

}
