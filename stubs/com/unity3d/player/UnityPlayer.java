package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, which loads this plug-in: it holds the Activity that Unity runs in
 * and logs each message sent to a Unity object under the tag "Unity", as "object.method: text".
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String text) {
        Log.i("Unity", gameObject + "." + method + ": " + text);
    }
}
