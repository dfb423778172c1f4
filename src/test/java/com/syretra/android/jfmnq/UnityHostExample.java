/*
 * Acts out a Unity host calling Ashake in order: Init, a toast, a toast with vibration, then a
 * WeChat login that is answered with a code. Results are printed instead of asserted.
 */
package com.syretra.android.jfmnq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.syretra.android.jfmnq.wxapi.WXEntryActivity;
import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The start: plays Unity's part, calling Ashake as Unity's C# does, then lets the WeChat stand-in
 * answer the login. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        // Sends the log to standard output so that each message to Unity shows in the console.
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Ashake ashake = new Ashake();
        // Init runs before openWechatLogin, the same order the login tests use.
        ashake.Init();
        ashake.showToast("Hello from Unity");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ashake.showToastShake("Shake!");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("vibration: " + Arrays.toString(shadowOf(vibrator).getPattern()));
        ashake.openWechatLogin("LoginPanel", "OnWechatCode");

        Application app = RuntimeEnvironment.getApplication();
        WeChatApp.answerLogin(app, BaseResp.ErrCode.ERR_OK, "example-code-42");
        // Creating the activity from the started Intent passes "example-code-42" to
        // LoginPanel.OnWechatCode, which is printed through the log stream.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }
}
