/*
 * Can be started but not bound: onBind returns null, so a bindService caller gets no binder.
 */
package com.abc.abc.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that the GeTui SDK keeps its push connection in. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
