/*
 * Adapts an OWSplashAd to the mediation splash interface. load starts loadSplashAd with a listener
 * that maps SDK events to call* events, and show renders the loaded ad into a ViewGroup supplied
 * by the caller. A status flag set to 1 on readiness drives isReady and decides whether an SDK
 * error is reported as a cache failure or a load failure. Dismissal is signaled from onAdFinish,
 * not from a close callback.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.splash.api.UMTCustomSplashAdapter;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAdapter extends UMTCustomSplashAdapter {
    private OWSplashAd owSplashAd;
    private String tag = "OWSplashAdapter";
    private int status;

    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        DeveloperLog.LogE(tag, "start loadAD");
        OWSplashAdListener owSplashAdListener = new OWSplashAdListener() {
            @Override
            public void onAdReady() {
                DeveloperLog.LogE(tag, "onAdReady");
                status = 1;
                int ecpm = 0;
                try {
                    DeveloperLog.LogE(tag, "onAdReady");
                    // ecpm stays 0 if getEcpm throws, and bidding type 1 then reports 0.
                    ecpm = owSplashAd.getEcpm();
                } catch (Exception e) {
                }
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdShow() {
                DeveloperLog.LogE(tag, "onAdShow");
                callAdShow();
            }

            @Override
            public void onAdError(OnewaySdkError onewaySdkError, String s) {
                DeveloperLog.LogE(tag, "onAdError:s=" + onewaySdkError + "&i=" + s);
                // After readiness the error is a cache failure ("0"); before it, a load failure
                // ("1").
                if (status == 1) {
                    callAdCacheFail("0", s);
                } else {
                    callLoadFail("1", s);
                }
            }

            @Override
            public void onAdFinish() {
                DeveloperLog.LogE(tag, "onAdFinish");
                callAdDismiss();
            }

            @Override
            public void onAdClick() {
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }
        };
        // Needs an Activity context because of the cast.
        owSplashAd = new OWSplashAd((Activity) context, customConfig.getAdnSlotId(), owSplashAdListener);
        owSplashAd.loadSplashAd();
    }

    @Override
    public void show(ViewGroup viewGroup) {
        DeveloperLog.LogE(tag, "show");
        // Requires load first, because owSplashAd is null before it.
        owSplashAd.showSplashAd(viewGroup);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void destroy() {
        if (owSplashAd != null) {
            owSplashAd.destory();
        }
    }
}
