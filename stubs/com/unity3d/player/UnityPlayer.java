/*
 * Stand-in for Unity's player, which can't be had here: a plain solid view that logs every call
 * it gets, so that a run can read what the game would get.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    public static Activity currentActivity;
    private final Bundle settings = new Bundle();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(170, 220, 255));
        setFocusableInTouchMode(true);
    }

    /**
     * This stub only logs; Unity's UnitySendMessage calls the named method on the named GameObject
     * with the message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        log("UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    private static boolean log(String call) {
        Log.d(TAG, call);
        return true;
    }

    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
        log("init " + glesMode + " " + trueColor8888);
    }

    public View getView() {
        return this;
    }

    /**
     * This stub only logs; Unity's quit shuts the player down.
     */
    public void quit() {
        log("quit");
    }

    public void pause() {
        log("pause");
    }

    public void resume() {
        log("resume");
    }

    public void configurationChanged(Configuration newConfig) {
        log("configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        log("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        return log("injectEvent key " + event.getKeyCode());
    }

    public boolean injectEvent(MotionEvent event) {
        return log("injectEvent " + MotionEvent.actionToString(event.getAction()));
    }
}
