/*
 * Tests Ashake under Robolectric by checking what reaches Unity, the latest toast and the
 * vibrator. UnityPlayer.UnitySendMessage writes each message to the log under the tag "Unity" as
 * "object.method: text", so the tests compare those log lines. For login, Init and openWechatLogin
 * run first. Then WeChatApp.answerLogin starts WXEntryActivity through the SDK channel, and the
 * test creates that activity from the captured Intent so that it forwards the reply to the chosen
 * object and method.
 */
package com.syretra.android.jfmnq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.syretra.android.jfmnq.wxapi.WXEntryActivity;
import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AshakeTest {

    private final Ashake ashake = new Ashake();

    @Before
    public void startUnity() {
        // A fresh activity is set before every test, and the vibration test reads its Vibrator
        // service from this same activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps the "Unity" log texts in the order they were logged; tests compare whole lists, so any
     * extra message fails.
     */
    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void showToastShowsTextAndGreetsCanvas() {
        assertTrue(ashake.showToast("hi"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // Besides the toast, showToast sends exactly one fixed greeting to Canvas.FromAndroid.
        assertEquals(Arrays.asList("Canvas.FromAndroid: hello unity i'm android"), unityMessages());
    }

    @Test
    public void showToastShakeShowsTextAndVibrates() {
        assertTrue(ashake.showToastShake("shake"));
        assertEquals("shake", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads the pattern {0, 50} as no delay, then 50 ms of vibration.
        assertArrayEquals(new long[] {0, 50}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void initTellsCanvas() {
        ashake.Init();
        assertEquals(Arrays.asList("Canvas.FromAndroid: 微信初始化成功"), unityMessages());
    }

    @Test
    public void callUnityReachesUnity() {
        assertTrue(ashake.callUnity("Obj", "Func", "args"));
        assertEquals(Arrays.asList("Obj.Func: args"), unityMessages());
    }

    private WXEntryActivity loginAnswered(int errCode, String code) {
        ashake.Init();
        ashake.openWechatLogin("Login", "OnCode");
        // Drops the message Init logged so that tests see only what the login reply produces.
        ShadowLog.clear();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(WeChatApp.answerLogin(app, errCode, code));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Only create() runs, which is enough for the activity to handle the delivered Intent.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
    }

    @Test
    public void loginCodeReachesNamedObject() {
        // With ERR_OK the code "c0de" goes to Login.OnCode, the pair given to openWechatLogin, and
        // the activity closes itself.
        assertTrue(loginAnswered(BaseResp.ErrCode.ERR_OK, "c0de").isFinishing());
        assertEquals(Arrays.asList("Login.OnCode: c0de"), unityMessages());
    }

    @Test
    public void loginDeniedSendsText() {
        loginAnswered(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // A denied login sends fixed text to the same object and method, in place of a code.
        assertEquals(Arrays.asList("Login.OnCode: 拒绝了"), unityMessages());
    }

    @Test
    public void loginCancelledSendsText() {
        loginAnswered(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(Arrays.asList("Login.OnCode: 取消了"), unityMessages());
    }

    @Test
    public void loginFailureSendsNothingAndFinishes() {
        assertTrue(loginAnswered(BaseResp.ErrCode.ERR_SENT_FAILED, null).isFinishing());
        // An error code with no case of its own sends nothing but still finishes the activity.
        assertEquals(Arrays.asList(), unityMessages());
    }
}
