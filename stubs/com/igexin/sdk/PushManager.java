/*
 * Stand-in for the GeTui push SDK, a push service that no registry serves: it starts the app's
 * push service and keeps the service that push messages go to.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Log.d("PushManager", "registerPushIntentService " + service.getName());
    }
}
