/*
 * Starts the Pangle SDK with a TTAdConfig that carries only the app id, and hands out the SDK's ad
 * manager.
 */
package com.fenneLin.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK for the "snssdk" sources.
 */
public class SnsAdSdkManager {

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
