// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
// Base of the SDK's custom network adapters: the manager sets sdkSupplier, then calls doLoadAD and doShowAD; the
// handle* reports go to the slot's setting.
package com.wj.mobads.manager.custom;

import android.app.Activity;

import com.wj.mobads.manager.center.BaseSetting;
import com.wj.mobads.manager.model.AdError;
import com.wj.mobads.manager.model.SdkSupplier;

import java.lang.ref.SoftReference;

public abstract class BaseCustomAdapter {
    public String TAG = "[" + getClass().getSimpleName() + "] ";
    public SdkSupplier sdkSupplier;
    private final SoftReference<Activity> activityRef;
    private final BaseSetting baseSetting;

    protected BaseCustomAdapter(SoftReference<Activity> activityRef, BaseSetting baseSetting) {
        this.activityRef = activityRef;
        this.baseSetting = baseSetting;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public abstract void doLoadAD();

    public abstract void doShowAD();

    public abstract void doDestroy();

    public abstract int getECPM();

    public abstract boolean isAdReady();

    public abstract void biddingSuccess(long bidEcpm, long lossBidEcpm);

    public abstract void biddingFailed(String sdkTag, int price, int reason, String adnId);

    public abstract void thirdPlatformBiddingResult(boolean win);

    public void handleSucceed() {
        if (baseSetting != null) {
            baseSetting.adapterDidSucceed(sdkSupplier);
        }
    }

    public void handleCached() {
        if (baseSetting != null) {
            baseSetting.adapterDidCached(sdkSupplier);
        }
    }

    public void handleExposure() {
        if (baseSetting != null) {
            baseSetting.adapterDidExposure(sdkSupplier);
        }
    }

    public void handleClick() {
        if (baseSetting != null) {
            baseSetting.adapterDidClicked(sdkSupplier);
        }
    }

    public void handleFailed(int code, String msg) {
        handleFailed(AdError.parseErr(String.valueOf(code), msg));
    }

    public void handleFailed(AdError error) {
        if (baseSetting != null) {
            baseSetting.adapterDidFailed(error);
        }
    }
}
