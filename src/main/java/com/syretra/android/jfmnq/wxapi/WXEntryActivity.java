/*
 * Receives WeChat SDK callbacks when WeChat starts this activity. Each intent goes to
 * handleIntent, which calls back onReq or onResp. Auth outcomes are forwarded to Unity through
 * UnitySendMessage, using the object and method names held in the static fields, which
 * Ashake.openWechatLogin sets before its request. The activity then finishes.
 */
package com.syretra.android.jfmnq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.syretra.android.jfmnq.Constants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * These defaults stay in use if openWechatLogin never replaced them.
     */
    public static String GameObjectName="GameObjectName";
    public static String CallBackFuncName="WXPayCallback";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that a later getIntent returns it rather than the one that
        // first launched this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every case only breaks, so requests from WeChat are accepted and ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;

            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            onSendAuthResp(resp);
        }
        // Finishes after every response, auth or not, so the activity closes once the SDK has
        // delivered a result.
        this.finish();
    }




    public void onSendAuthResp(BaseResp response) {
        // Success sends the auth code, and denial or cancel sends a fixed text. Any other error
        // code sends nothing, so Unity gets no callback.
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                // The cast relies on onResp calling this only for COMMAND_SENDAUTH responses.
                String code = ((SendAuth.Resp) response).code;
                UnityPlayer.UnitySendMessage(GameObjectName, CallBackFuncName, code);
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                UnityPlayer.UnitySendMessage(GameObjectName, CallBackFuncName, "拒绝了");
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                UnityPlayer.UnitySendMessage(GameObjectName, CallBackFuncName, "取消了");
                break;
            }
            default:
                break;
        }
    }
}
