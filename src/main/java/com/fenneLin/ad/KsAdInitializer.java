/*
 * Initializes the Ks ad SDK until one attempt succeeds and hands out its load manager only after
 * that.
 */
package com.fenneLin.ad;

import android.content.Context;

import com.fenneLin.config.AppConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;

public class KsAdInitializer {

    /**
     * Becomes true only when KsAdSDK.init returns true; a false result leaves it unset, so the
     * next initialize call tries again.
     */
    private static boolean initialized;

    public static KsLoadManager getLoadManager() {
        // Null until initialization has succeeded, so callers must call initialize first.
        return initialized ? KsAdSDK.getLoadManager() : null;
    }

    private static SdkConfig buildConfig(String appId) {
        return new SdkConfig.Builder().appId(appId).appName(AppConfig.appName).showNotification(true).build();
    }

    private static void initSdk(Context context, SdkConfig config) {
        if (!initialized) {
            initialized = KsAdSDK.init(context, config);
        }
    }

    public static void initialize(Context context, String appId) {
        try {
            initSdk(context, buildConfig(appId));
        } catch (Throwable e) {}
    }
}
