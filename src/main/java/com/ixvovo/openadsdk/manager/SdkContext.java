package com.ixvovo.openadsdk.manager;

import android.content.Context;

/**
 * Application context of the SDK, set when the network initialises.
 */
public final class SdkContext {

    public enum Holder {
        INSTANCE;

        public Context applicationContext;
    }
}
