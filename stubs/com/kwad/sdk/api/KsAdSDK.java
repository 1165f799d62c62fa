// Stand-in for the Kuaishou (com.kwad.sdk) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    /** Succeeds when an app id is given. */
    public static boolean init(Context context, SdkConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
