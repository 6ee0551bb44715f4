/*
 * Wraps Flurry: init builds the agent with the flurry_key string, and each event is logged with
 * the status logEvent returns, for example "STAGE_CLEAR: kFlurryEventRecorded".
 */
package jp.co.velsavex.Advertising.Providers;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import jp.co.velsavex.FootBallOnIce.R;

public class FlurryHelper {
    private static final String TAG = "FlurryHelper";

    public static void init(Context context) {
        new FlurryAgent.Builder().build(context, context.getString(R.string.flurry_key));
    }

    public static void reportFlurryWithEvent(String params) {
        Log.d(TAG, params + ": " + FlurryAgent.logEvent(params));
    }
}
