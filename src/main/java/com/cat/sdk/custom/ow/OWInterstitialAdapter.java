/*
 * Wraps an OWInterstitialAd as a mediation interstitial adapter. load builds the ad with a
 * listener that turns SDK callbacks into the base class's call* events, and show and destroy
 * forward to that same ad instance. The listener sets the shared status flag to 1 when the ad is
 * ready; isReady reads the flag, and onSdkError uses it to report a cache failure after readiness
 * or a load failure before it. load must run before show, since the ad field is null until then.
 */
package com.cat.sdk.custom.ow;

import android.app.Activity;
import android.content.Context;

import com.cat.sdk.utils.DeveloperLog;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.interstitial.api.UMTCustomInterstitialAdapter;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialAdapter extends UMTCustomInterstitialAdapter {
    private OWInterstitialAd owInterstitialAd;
    private String TAG = "OWInterstitialAdapter";
    /**
     * Set to 1 by onAdReady; isReady and onSdkError both branch on it.
     */
    private int status;
    @Override
    public void load(Context context, UMTAdConfig config, UMTAdnServerConfig customConfig) {
        OWInterstitialAdListener owInterstitialAdListener = new OWInterstitialAdListener() {
            @Override
            public void onAdReady() {
                DeveloperLog.LogE(TAG, "onAdReady");
                status = 1;
                int ecpm = 0;
                try {
                    DeveloperLog.LogE(TAG, "onAdReady");
                    // If getEcpm throws, ecpm stays 0, so a bidding load reports a price of 0.
                    ecpm = owInterstitialAd.getEcpm();
                } catch (Exception e) {

                }
                // Bidding type 1 reports the price along with the cache success; any other type
                // reports success alone.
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
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                DeveloperLog.LogE(TAG, "onAdError:s=" + onewaySdkError + "&i=" + s);
                DeveloperLog.LogE(TAG, "onAdError:s=" + onewaySdkError + "&i=" + s);
                // An error after onAdReady counts as a cache failure with code "0"; before it, as
                // a load failure with code "1".
                if (status == 1) {
                    callAdCacheFail("0", s);
                } else {
                    callLoadFail("1", s);
                }
            }
        };
        // The context is cast to Activity, so load needs an Activity context or it throws
        // ClassCastException.
        owInterstitialAd = new OWInterstitialAd((Activity) context, customConfig.getAdnSlotId(), owInterstitialAdListener);
        owInterstitialAd.loadAd();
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
        DeveloperLog.LogE(TAG, "show");
        owInterstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        if (owInterstitialAd != null) {
            owInterstitialAd.destory();
        }
    }
}
