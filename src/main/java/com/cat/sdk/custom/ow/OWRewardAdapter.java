/*
 * Adapts an OWRewardedAd to the mediation reward-video interface, following the same pattern as
 * the interstitial adapter. load creates the ad with a listener that maps SDK callbacks to call*
 * events. A status flag set on readiness drives both isReady and error routing. On top of the
 * interstitial flow, showing also signals video start, and a completed finish grants the reward
 * and signals video completion. show and destroy forward to the ad created in load.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.reward.api.UMTCustomRewardAdapter;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardAdapter extends UMTCustomRewardAdapter {
    private OWRewardedAd owRewardedAd;
    private String TAG = "OWRewardAdapter";
    /**
     * 1 once onAdReady fires, else 0; an SDK error while it is 1 becomes a cache failure,
     * otherwise a load failure.
     */
    private int status ;
    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                DeveloperLog.LogE(TAG, "onAdReady");
                status = 1;
                int ecpm = 0;
                try {
                    DeveloperLog.LogE(TAG, "onAdReady");
                    // A throwing getEcpm leaves ecpm at 0, which bidding type 1 then reports as
                    // the price.
                    ecpm = owRewardedAd.getEcpm();
                }catch (Exception e){

                }
                if (customConfig.getBiddingType() == 1) {
                    callAdCacheSucc(ecpm);
                } else {
                    callAdCacheSucc();
                }
            }

            @Override
            public void onAdShow(String s) {
                DeveloperLog.LogE(TAG, "onAdShow");
                callAdShow();
                // Show and video start are both signaled from the one SDK show callback.
                callVideoStart();
            }

            @Override
            public void onAdClick(String s) {
                DeveloperLog.LogE(TAG, "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                DeveloperLog.LogE(TAG, "onAdClose");
                callAdDismiss();
            }

            @Override
            public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                DeveloperLog.LogE(TAG, "onAdFinish");
                // Only a completed play grants the reward and then marks the video complete.
                if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                    callRewardVerify();
                    callVideoComplete();
                }
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                DeveloperLog.LogE(TAG, "onAdError:s=" + onewaySdkError + "&i=" + s);
                // Error codes are "0" after readiness and "1" before it, matching the other
                // adapters here.
                if (status == 1) {
                    callAdCacheFail("0", s);
                } else {
                    callLoadFail("1", s);
                }
            }
        };
        // The Activity cast requires load to receive an Activity context.
        owRewardedAd = new OWRewardedAd((Activity) context, customConfig.getAdnSlotId(), owRewardedAdListener);
        owRewardedAd.loadAd();
    }

    @Override
    public void destroy() {
        if (owRewardedAd != null) {
            owRewardedAd.destory();
        }
    }

    @Override
    public void show(Activity activity) {
        DeveloperLog.LogE(TAG, "show");
        // Needs a prior load, because owRewardedAd is null until load assigns it.
        owRewardedAd.show(activity);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        }
        return AdnReadyStatus.ADN_NOT_READY;
    }
}
