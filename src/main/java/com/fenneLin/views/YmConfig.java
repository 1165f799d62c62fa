package com.fenneLin.views;

import com.fenneLin.YmLoadManager;
import com.fenneLin.ad.YmLoadManagerImpl;
import com.fenneLin.config.AppConfig;

/**
 * Entry to the SDK: the first getLoadManager starts it. No TBS (X5) core ships with the app; the
 * ads here draw into plain views, so the TBS step counts as done.
 */
public class YmConfig {

    private static YmLoadManager loadManager;

    public static synchronized YmLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new YmLoadManagerImpl();
            AppConfig.sdkInitialized = true;
            AppConfig.tbsInitialized = true;
        }
        return loadManager;
    }
}
