package com.syretra.android.jfmnq;

public class Constants {

    /**
     * Must be the WeChat app id, used by Ashake and WXEntryActivity.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信 app id
}
