package com.cat.sdk;

import android.content.Context;

import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.manager.SdkContext;

/**
 * Network entry: keeps the app key and the application context the renderer uses.
 */
public class SadManager {

    private static final SadManager instance = new SadManager();
    private ADMConfig config;

    public static SadManager getInstance() {
        return instance;
    }

    public void initAd(Context context, ADMConfig config) {
        this.config = config;
        SdkContext.Holder.INSTANCE.applicationContext = context.getApplicationContext();
        AdLog.debugEnabled = config.isDebug();
    }

    /**
     * App key of the last init, "" before any.
     */
    public String getAppKey() {
        return config == null || config.getAppKey() == null ? "" : config.getAppKey();
    }
}
