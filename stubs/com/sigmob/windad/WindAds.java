// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// Start-up keeps the context that full-screen shows put their placeholder on.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private Context context;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.context = context;
        return true;
    }

    public Context getContext() {
        return context;
    }
}
