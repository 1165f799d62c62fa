package com.drabevia.sdk.mduisdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.SdkConstants;

/**
 * 网络环境检测：a proxy is an abnormal network unless the server allowed it (allow_proxy = 1)
 */
public class DeviceInfo {
    public static boolean hasNetworkError(Context context) {
        String proxyHost = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(proxyHost)) return false;
        return context.getSharedPreferences(SdkConstants.configSpName, Context.MODE_PRIVATE).getInt(SdkConstants.allowProxy, 0) != 1;
    }
}
