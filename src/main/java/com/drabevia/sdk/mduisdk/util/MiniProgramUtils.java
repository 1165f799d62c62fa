/*
 * Launches a WeChat mini program described by a URL. The userName and path come from the URL's
 * query string, and the app id for the WeChat API comes from the SDK preference store.
 */
package com.drabevia.sdk.mduisdk.util;

import android.app.Activity;
import android.net.Uri;

import com.drabevia.sdk.mduisdk.SdkConstants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * mdtec://openMiniProgram?userName=&path= 打开微信小程序
 */
public class MiniProgramUtils {
    public static void openMiniProgram(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        // The app id is read through util.PrefsStore; a missing key gives "".
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PrefsStore.getInstance(activity).getString(SdkConstants.wechatAppId));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Missing query parameters leave userName or path null.
        req.userName = uri.getQueryParameter("userName");
        req.path = uri.getQueryParameter("path");
        // Always the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
