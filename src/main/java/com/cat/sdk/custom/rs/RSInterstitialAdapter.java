/*
 * Adapts an EvvitraInterstitialAd to the mediation interstitial interface. load builds a slot
 * config from the server slot id, creates the ad, attaches a listener that turns SDK events into
 * call* events, and then starts loading. A status flag set on load success drives isReady and
 * separates cache failures from load failures. Show failures and render failures are both reported
 * as show errors. show and destroy act on the same ad instance created in load.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.interstitial.api.UMTCustomInterstitialAdapter;

public class RSInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private EvvitraInterstitialAd evvitraInterstitialAd;
    private String tag = "RSInterstitialAdapter";
    private int status;
    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        // Slot size, tolerate time and image scale are fixed values; only the slot id comes from
        // the server config.
        EvvitraSlotConfig slotConfig = new EvvitraSlotConfig.Builder()
                .setSlotID(customConfig.getAdnSlotId())
                .setSize(400, 300)
                .setTolerateTime(4)
                .setImageScale(2)
                .build();
        // The Activity cast means load needs an Activity context.
        evvitraInterstitialAd = new EvvitraInterstitialAd((Activity) context,slotConfig);

        evvitraInterstitialAd.setEvvitraInterstitialListener(new EvvitraInterstitialListener() {
            @Override
            public void onAdLoadSuccess(double ecpm) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                if (customConfig.getBiddingType() == 1) {
                    // The double price is truncated to long, so an ecpm of 12.9 is reported as 12.
                    callAdCacheSucc((long) ecpm);
                } else {
                    callAdCacheSucc();
                }
                // After reporting, every successful load calls notifyWinPrice with 0 and
                // OtherReason, whatever the bidding type.
                evvitraInterstitialAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);

            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraADError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=" + 0 + "&s=" + evvitraADError);
                // A load failure after a success counts as a cache failure ("0"); before it, as a
                // load failure ("1").
                if (status==1) {
                    callAdCacheFail("0",evvitraADError+"");
                }else {
                    callLoadFail("1", evvitraADError+"");
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraADError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=" + 0 + "&s=" + evvitraADError);
                callAdShowError("0",evvitraADError+"");
            }

            // Render success only logs; the show is reported by exposure, not by render.
            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE(tag, "onAdRenderSuccess");

            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraADError) {
                DeveloperLog.LogE(tag, "onAdRenderFailure:i=" + 1 + "&s=" + evvitraADError);
                callAdShowError("0",evvitraADError+"");
            }

            @Override
            public void onAdExposure() {
                DeveloperLog.LogE(tag,"onAdExposure");
                callAdShow();
            }

            @Override
            public void onAdClick() {
                DeveloperLog.LogE(tag,"onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose() {
                DeveloperLog.LogE(tag,"onAdClose");
                callAdDismiss();
            }
        });
        // loadAd is called only after the listener is set, so load results reach it.
        evvitraInterstitialAd.loadAd();

    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // Requires load first, as evvitraInterstitialAd is null until then.
        evvitraInterstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if (evvitraInterstitialAd != null) {
            evvitraInterstitialAd.destroy();
        }
    }
}
