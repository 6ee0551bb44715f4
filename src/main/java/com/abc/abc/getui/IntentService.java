/*
 * Takes each push payload as UTF-8 JSON, copies its three string fields into an Intent and hands
 * it to LocalBroadcastManager, so only receivers registered in this process hear of it.
 */
package com.abc.abc.getui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.igexin.sdk.GTIntentService;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Gets push messages from GeTui, a JSON payload {"title", "url", "package"}, and sends each on to
 * MyReceiver as the local broadcast com.abc.abc.getui.BROADCAST with those three extras.
 */
public class IntentService extends GTIntentService {
    private static final String TAG = "IntentService";

    @Override
    public void onReceiveMessageData(Context context, byte[] payload) {
        try {
            JSONObject message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            Intent intent = new Intent("com.abc.abc.getui.BROADCAST");
            // getString throws JSONException when a key is missing, so one absent key drops the
            // whole message: nothing is broadcast and only a warning is logged.
            for (String key : new String[] {"title", "url", "package"}) {
                intent.putExtra(key, message.getString(key));
            }
            // LocalBroadcastManager queues the broadcast and delivers it later on the main looper,
            // not during this call.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (JSONException e) {
            Log.w(TAG, "bad push message", e);
        }
    }
}
