/*
 * Bridges a Unity game to Android and the WeChat open SDK. Unity calls the public methods, which
 * show toasts, vibrate and start WeChat login. The Unity activity is found once by reflection on
 * UnityPlayer.currentActivity and then cached. Messages go back to Unity through UnitySendMessage,
 * called either by reflection or directly. Init must run before openWechatLogin, because Init
 * creates and registers msgApi. The login result arrives later in WXEntryActivity, which reads the
 * callback target that openWechatLogin stores in its static fields.
 */
package com.syretra.android.jfmnq;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.syretra.android.jfmnq.wxapi.WXEntryActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Ashake {

    /**
     * Init assigns this, so it stays null until Init has run.
     */
    public static Ashake ins=null;

    private Vibrator mVibrator;
    private PayReq req;
    private IWXAPI msgApi = null;

    public Ashake() {
        req = new PayReq();
    }

    private Activity _unityActivity = null;

    // 通过反射获取 Unity 当前的 Activity
    Activity getActivity()
    {
        // The lookup runs only while the cache is null. Any reflection failure is swallowed, so
        // null can be returned, and the next call tries again.
        if (_unityActivity == null)
        {
            try
            {
                Class<?> classtype = Class.forName ("com.unity3d.player.UnityPlayer");
                Field currentActivityField = classtype.getDeclaredField ("currentActivity");
                // currentActivity is a static field, so the object argument to get is ignored.
                _unityActivity = (Activity) currentActivityField.get (classtype);
            }
            catch (ClassNotFoundException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (NoSuchFieldException e)
            {
            }
        }

        return _unityActivity;
    }
    public boolean callUnity(String objName,String func,String args)
    {
        try
        {
            Class<?> classtype = Class.forName ("com.unity3d.player.UnityPlayer");
            Method unitySendMessage = classtype.getMethod ("UnitySendMessage",new Class[]{String.class,String.class,String.class});
            // UnitySendMessage is static, so the target passed to invoke is ignored. True means
            // only that invoke threw nothing, and any failure gives false with no detail.
            unitySendMessage.invoke(classtype,objName,func,args);
            return true;
        }
        catch (ClassNotFoundException e)
        {
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }
        catch (InvocationTargetException e)
        {
        }

        return false;
    }

    public void ClickShake(String data) {



        Toast.makeText(getActivity(),
                data, Toast.LENGTH_SHORT)
                .show();
        mVibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        // The pattern means no delay, then 50 ms of vibration, and the repeat index -1 plays it
        // once.
        mVibrator.vibrate(new long[] { 0, 50 }, -1);
    }

    public boolean showToast(String data) {
        Toast.makeText(getActivity(),
                data, Toast.LENGTH_SHORT)
                .show();
        String gameObject="Canvas";
        String method="FromAndroid";
        String args="hello unity i'm android";
        // A fixed message goes to the "FromAndroid" method of the "Canvas" object, whatever data
        // holds. The result of callUnity is ignored, so true is always returned.
        callUnity(gameObject,method,args);

        return true;
    }

    public boolean showToastShake(String data) {
        ClickShake(data);
        return true;
    }

    public void Init() {
        ins=this;
        msgApi = WXAPIFactory.createWXAPI(getActivity(), Constants.WX_APP_ID);
        // Registering the app id with WeChat comes before sendReq in openWechatLogin.
        msgApi.registerApp(Constants.WX_APP_ID);
        UnityPlayer.UnitySendMessage("Canvas", "FromAndroid","微信初始化成功");
    }
    public void openWechatLogin(String unityObjName,String callbackFunName){
        // WXEntryActivity reads these statics when the response arrives, so they are set before
        // the request is sent.
        WXEntryActivity.GameObjectName = unityObjName;
        WXEntryActivity.CallBackFuncName = callbackFunName;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        msgApi.sendReq(req);
    }
}
