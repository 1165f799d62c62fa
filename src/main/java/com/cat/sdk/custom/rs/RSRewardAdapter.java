/*
 * Connects an Evvitra rewarded video ad to the UMT custom reward adapter contract. load() builds a
 * slot config from the server-supplied slot id, creates the ad, attaches a listener and starts
 * loading. The listener turns each Evvitra event into the matching call* method of the base class.
 * The shared status field becomes 1 on load success, and both isReady() and the failure callbacks
 * branch on it. show() and destroy() forward to the ad that load() created, so show() needs load()
 * to have run first.
 */
package com.cat.sdk.custom.rs;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.reward.api.UMTCustomRewardAdapter;

public class RSRewardAdapter extends UMTCustomRewardAdapter {

    /**
     * DeveloperLog prefixes this with catDev:, so entries appear under the tag
     * catDev:RSRewardAdapter.
     */
    private String tag = "RSRewardAdapter";

    private EvvitraRewardedVideoAd evvitraRewardedVideoAd;
    /**
     * Starts at 0 and is set to 1 by onAdLoadSuccess; the listener callbacks read it as well as
     * isReady().
     */
    private int status;

    @Override
    public void load(Context context, final UMTAdConfig ADConfig, final UMTAdnServerConfig customConfig) {
        EvvitraSlotConfig build = new EvvitraSlotConfig.Builder()
                .setSlotID(customConfig.getAdnSlotId())
                .setSize(1080, 1920)
                .setTolerateTime(4) //设置期望view 加载的容忍时间
                .build();
        evvitraRewardedVideoAd = new EvvitraRewardedVideoAd(context, build);
        evvitraRewardedVideoAd.setEvvitraRewardVideoListener(new EvvitraRewardVideoListener() {
            // This flag belongs to the listener, and load() attaches a new listener on each call,
            // so a fresh load starts with no show reported.
            private boolean showReported;

            @Override
            public void onAdLoadSuccess(double ecpm) {
                DeveloperLog.LogE(tag, "onAdLoadSuccess");
                status = 1;
                // Bidding type 1 passes the ad's eCPM with the cache success, and the cast drops
                // the fraction, so 12.9 is reported as 12. Any other type reports success without
                // a price.
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc((long) ecpm);
                } else {
                    callAdCacheSucc();
                }

                evvitraRewardedVideoAd.notifyWinPrice(0, EvvitraBidderSource.OtherReason);

            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) { //加载失败
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + evvitraAdError);
                // A failure after a successful load is reported as a cache failure with code "0".
                // A failure before it is reported as a load failure with code "1". The render,
                // show and play failures below follow the same split, but after a load they are
                // show errors.
                if (status == 1) {
                    callAdCacheFail("0", "" + evvitraAdError);
                } else {
                    callLoadFail("1", "" + evvitraAdError);
                }
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                DeveloperLog.LogE(tag, "onAdLoadFailure:i=0&s=" + evvitraAdError);
                if (status == 1) {
                    callAdShowError("0", "" + evvitraAdError);
                } else {
                    callLoadFail("1", "" + evvitraAdError);
                }
            }

            @Override
            public void onAdRenderSuccess() {
                DeveloperLog.LogE(tag, "onAdRenderSuccess");
                // onAdExposure also reports the show; the flag keeps one display to one report.
                if (!showReported) {
                    showReported = true;
                    callAdShow();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) { //渲染失败
                DeveloperLog.LogE(tag, "onAdRenderFailure:i=1&s=" + evvitraAdError);
                if (status == 1) {
                    callAdShowError("0", "" + evvitraAdError);
                } else {
                    callLoadFail("1", "" + evvitraAdError);
                }
            }

            @Override
            public void onVideoStart() { //视频开始播放
                DeveloperLog.LogE(tag, "onVideoStart");
                callVideoStart();
            }

            @Override
            public void onAdPlayFailure(EvvitraAdError evvitraAdError) { //视频播放失败
                DeveloperLog.LogE(tag, "onAdPlayFailure:i=3&s=" + evvitraAdError);
                if (status == 1) {
                    callAdShowError("0", "" + evvitraAdError);
                } else {
                    callLoadFail("1", "" + evvitraAdError);
                }

            }

            @Override
            public void onAdExposure() { //广告曝光
                DeveloperLog.LogE(tag, "onAdExposure");
                if (!showReported) {
                    showReported = true;
                    callAdShow();
                }
            }

            @Override
            public void onVideoCompleted() { //视频播放完成
                DeveloperLog.LogE(tag, "onVideoCompleted");
                // Completion only reports the video as complete; the reward goes out only from
                // onAdReward, so a finished video without that callback grants nothing here.
                callVideoComplete();
            }

            @Override
            public void onAdReward() { //奖励通知
                DeveloperLog.LogE(tag, "onAdReward");
                // This is the only path to callRewardVerify in this adapter.
                callRewardVerify();
            }

            @Override
            public void onAdVideoSkip() { //视频跳过
                DeveloperLog.LogE(tag, "onAdVideoSkip");
                callVideoSkip();
            }

            @Override
            public void onAdClick() {

                DeveloperLog.LogE(tag, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose() { //广告关闭
                DeveloperLog.LogE(tag, "onAdClose");
                // Closing reports a dismiss but does not release the ad; that waits for destroy().
                callAdDismiss();
            }
        });
        evvitraRewardedVideoAd.loadAd();
    }

    @Override
    public void destroy() {
        // The null check covers a destroy() that comes before any load(), when no ad exists yet.
        if (evvitraRewardedVideoAd != null) {
            evvitraRewardedVideoAd.destroy();
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(tag, "show");
        // Needs a prior load(), because evvitraRewardedVideoAd is null until then.
        evvitraRewardedVideoAd.showAd(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        // Reports ready once onAdLoadSuccess has set status to 1, and not ready before that.
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }
}
