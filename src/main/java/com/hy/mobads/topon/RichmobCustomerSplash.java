/*
 * Adapts the SDK's splash ad to the mediation framework's custom splash adapter, for both plain
 * loading and client-side bidding. startBiddingRequest sets the bidding flag and reuses
 * loadCustomNetworkAd. Every later outcome (init failure, missing activity, SDK failure or
 * success) then goes to the bidding listener in bidding mode and to the load listener otherwise.
 * The class is its own SDK listener, and the SDK's click, exposure and close events become the
 * framework's impression callbacks.
 */
package com.hy.mobads.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.wj.mobads.AdSdk;
import com.wj.mobads.AdSdkSplash;
import com.wj.mobads.listener.OnAdSdkSplashListener;
import com.wj.mobads.manager.model.AdError;

import java.util.Map;

public class RichmobCustomerSplash extends CustomSplashAdapter implements OnAdSdkSplashListener {

    private AdSdkSplash splashAd;
    private String slotId = "";
    private boolean bidding;

    @Override
    public String getNetworkName() {
        return RichmobCustomerProxy.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSdk.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready only after a load has created the SDK splash object and the SDK itself reports it
        // ready.
        return splashAd != null && splashAd.isAdReady();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> map, Map<String, Object> map1) {
        // Without slot_id the SDK is not initialised, and the error is reported to the listener
        // that matches the current mode.
        if (map.containsKey("slot_id")) {
            slotId = (String) map.get("slot_id");
            RichmobCustomerProxy.getInstance().initSDK(context, map, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    // The SDK splash needs an Activity, so a non-Activity context ends the load
                    // with the "splash ad need activity" failure in whichever mode is active.
                    if (context instanceof Activity) {
                        splashAd = new AdSdkSplash((Activity) context, slotId, null, RichmobCustomerSplash.this);
                        splashAd.load();
                    } else if (bidding) {
                        if (mBiddingListener != null) {
                            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("splash ad need activity"), null);
                        }
                    } else if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "splash ad need activity");
                    }
                }

                @Override
                public void onFail(String s) {
                    // An init failure is turned into an SDK error and routed through onAdFailed,
                    // so it follows the same bidding-or-load choice as a failed ad request.
                    onAdFailed(AdError.parseErr("", s));
                }
            });
        } else if (bidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("slot_id is empty!"), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is empty!");
            }
        }
    }

    @Override
    public void destory() {

    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // Does nothing when no ad has been loaded.
        if (splashAd != null) {
            splashAd.show(viewGroup);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener mBiddingListener) {
        // The flag must be set before loading starts, because every result callback reads it to
        // choose between the bidding and the load listener. The method always returns true, and
        // the real outcome is delivered through those listeners.
        bidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void onAdClicked() {
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdDismiss();
        }
    }

    @Override
    public void onAdExposure() {
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdShow();
        }
    }

    @Override
    public void onAdFailed(final AdError adError) {
        if (bidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(adError.msg), null);
            }
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError("", adError.msg);
        }
    }

    @Override
    public void onAdSucceed() {
        if (bidding) {
            if (mBiddingListener != null) {
                // A bid result carries the SDK's eCPM string parsed as a double in RMB cents, a
                // token built from the current time in milliseconds, and a notice object that
                // wraps the loaded splash.
                RichmobATBiddingNotice biddingNotice = new RichmobATBiddingNotice(splashAd);
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(splashAd.getECPM()), System.currentTimeMillis()+"",
                        biddingNotice, ATAdConst.CURRENCY.RMB_CENT), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }
    }
}
