/*
 * Connects an Evvitra splash ad to the UMT custom splash adapter contract. load() builds the slot
 * config, creates the ad, attaches a listener that maps each Evvitra event to a base-class call*
 * method, and starts loading. status becomes 1 on load success and decides both isReady() and how
 * a load failure is reported. show(ViewGroup) hands the container to the ad, and destroy()
 * releases it.
 */
package com.cat.sdk.custom.rs;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.splash.api.UMTCustomSplashAdapter;

public class RSSplashAdapter extends UMTCustomSplashAdapter {

    private String tag = "RSSplashAdapter";

    private EvvitraSplashAd evvitraSplashAd;
    /**
     * Starts at 0 and is set to 1 only in onAdLoadSuccess.
     */
    private int status;

    @Override
    public void load(Context context, final UMTAdConfig ADConfig, final UMTAdnServerConfig customConfig) {
        EvvitraSlotConfig evvitraSlotConfig = new EvvitraSlotConfig.Builder()
                .setSlotID(customConfig.getAdnSlotId())
                .setSize(1080, 1920)
                .setTolerateTime(3f)
                .setImageScale(2)
                .build();
        evvitraSplashAd = new EvvitraSplashAd(context, evvitraSlotConfig);
        evvitraSplashAd.setEvvitraSplashListener(new EvvitraSplashListener() {

            @Override
            public void onAdLoadSuccess(double ecpm) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                // Bidding type 1 passes the eCPM truncated to a long, so 8.7 becomes 8; other
                // types report success without a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc((long) ecpm);
                } else {
                    callAdCacheSucc();
                }
                evvitraSplashAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&i=" + evvitraAdError);
                // After a successful load, a failure is reported as a cache failure with code 0;
                // before it, as a load failure with code 1.
                if (status == 1) {
                    callAdCacheFail("0", "" + evvitraAdError);
                } else {
                    callLoadFail("1", "" + evvitraAdError);
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&i=" + evvitraAdError);
                // Show failures go to callAdShowError with code 0 whatever status is, unlike the
                // reward adapter, which splits on status.
                callAdShowError("0", "" + evvitraAdError);
            }

            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE(tag, "onAdRenderSuccess");
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) { //渲染失败
                DeveloperLog.LogE(tag, "onAdRenderFailure");
                // Render failures use code 1, which sets them apart from show failures with code
                // 0.
                callAdShowError("1", "" + evvitraAdError);
            }

            @Override
            public void onAdExposure() { //广告曝光
                DeveloperLog.LogE(tag, "onAdExposure");
                // There is no guard flag here, so every exposure event reaches callAdShow.
                callAdShow();
            }

            @Override
            public void onAdClick() { //广告点击
                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose() { //广告关闭
                DeveloperLog.LogE(tag, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onAdSkip() { //跳过
                DeveloperLog.LogE(tag, "onAdSkip");
                // Skip and close both end in callAdDismiss, so the platform sees a skipped splash
                // as dismissed.
                callAdDismiss();
            }

        });
        evvitraSplashAd.loadAd();
    }


    @Override
    public void show(ViewGroup viewGroup) {
        DeveloperLog.LogE(tag, "show");
        // Requires a prior load(), because evvitraSplashAd is null until then.
        evvitraSplashAd.showAd(viewGroup);
    }

    @Override
    public AdnReadyStatus isReady() {
        // Ready once onAdLoadSuccess has set status to 1.
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void destroy() {
        // Guards a destroy() that comes before load(), when no ad exists yet.
        if (evvitraSplashAd != null) {
            evvitraSplashAd.destroy();
        }
    }
}
