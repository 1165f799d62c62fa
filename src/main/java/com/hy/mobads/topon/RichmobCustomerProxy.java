package com.hy.mobads.topon;

import android.content.Context;

import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Shared entry of the Richmob custom network: its name and SDK start-up.
 */
public class RichmobCustomerProxy {

    private static final RichmobCustomerProxy INSTANCE = new RichmobCustomerProxy();

    public static RichmobCustomerProxy getInstance() {
        return INSTANCE;
    }

    public String getNetworkName() {
        return "Richmob";
    }

    /**
     * The SDK needs no start-up call of its own, so a context is all it takes.
     */
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (context == null) {
            callback.onFail("context is null");
        } else {
            callback.onSuccess();
        }
    }
}
