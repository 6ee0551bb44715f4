/*
 * Stand-in for the GeTui push SDK's base of the service that gets push messages: GeTui starts
 * the registered service with the message's payload as bytes under PAYLOAD.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GTIntentService extends Service {
    public static final String PAYLOAD = "payload";

    public abstract void onReceiveMessageData(Context context, byte[] payload);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onReceiveMessageData(this, intent.getByteArrayExtra(PAYLOAD));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
