/*
 * Connects a third-party rewarded video SDK to the mediation layer's custom rewarded video
 * adapter. Normal loads and client-side bids share loadCustomNetworkAd. It checks the context,
 * initialises the SDK from app_key and builds a rewarded ad for slot_id. Early errors go through
 * notifyLoadError, while SDK callbacks route load results by isBidding and playback, click, reward
 * and close events to mImpressionListener. isAdReady follows the success and close callbacks, and
 * show plays the latest loaded ad.
 */
package com.cat.sdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.cat.sdk.ADMConfig;
import com.cat.sdk.SadManager;
import com.cat.sdk.ad.ADMParams;
import com.cat.sdk.ad.ADRewardVideoAd;

import java.util.Map;

public class ADRewardedVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * True from a successful load until the ad is closed.
     */
    private boolean isAdReady = false;
    private boolean isBidding = false;
    private String mSlotId;

    private ADRewardVideoAd adRewardVideoAd;
    private ATBiddingListener biddingListener;

    /**
     * Holds the activity from the latest load that passed the context check.
     */
    private Activity activity;

    private String tag = ADRewardedVideoAdapter.class.getSimpleName();
    @Override
    public void show(Activity activity) {
        CatTakuLog.LogE(tag,"show");

        if (adRewardVideoAd != null){
            adRewardVideoAd.show(activity);
        }
    }




    @Override
    public void loadCustomNetworkAd(Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only a non-null context that is not an Activity is rejected here, so the cast below sees
        // either an Activity or null and cannot fail.
        if (context != null && !(context instanceof Activity)) {
            notifyLoadError("", "context is not an Activity");
            return;
        }
        Activity activity = (Activity) context;

        // A null context ends the load early without a report; a non-Activity context reports an error.
        if (activity == null) {
            return;
        }

        this.activity = activity;
        CatTakuLog.LogE(tag,"loadCustomNetworkAd = " + serverExtra);

        // The SDK is initialised with the activity's application whenever app_key is a String;
        // otherwise init is skipped and the load continues.
        Object       appID       = serverExtra.get("app_key");
        if (appID instanceof String) {

            ADMConfig config = new ADMConfig.Builder()
                    .appKey((String) appID)
                    .debug(true)
                    .build();

            SadManager.getInstance().initAd(activity.getApplication(), config);

        }

        // get slot Id from server extra
        Object masSlotId = serverExtra.get("slot_id");
        // Without a String slot_id nothing is loaded and the load or bid listener gets the adapter's own error.
        if (!(masSlotId instanceof String)) {
            notifyLoadError("", "slot_id is missing");
        }
        if (masSlotId instanceof String) {



            this.mSlotId = (String) masSlotId;




            // The request carries only the slot id and the show setting; no size is given.
            ADMParams params = new ADMParams.Builder()
                    .slotId(this.mSlotId)
                    .show(1)
                    .build();

            adRewardVideoAd = new ADRewardVideoAd(activity, params, new ADRewardVideoAd.ADRewardListener() {

                @Override
                public void onADLoadStart() {
                    CatTakuLog.LogE(tag,"onADLoadStart");
                }

                @Override
                public void onADLoadSuccess(String msg) {
                    CatTakuLog.LogE(tag,"onADLoadSuccess");

                    // Marked ready before the load or bid listener is called, so isAdReady is
                    // already true inside that callback.
                    isAdReady = true;
                    if (!isBidding && mLoadListener != null){
                        mLoadListener.onAdCacheLoaded();
                    }else if (biddingListener != null){

                        // If msg is not numeric, the price stays 0 and the bid is still reported
                        // as a success.
                        double price = 0l;
                        try {

                            price = Double.parseDouble(msg);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The bid token is the current time in milliseconds as a string, and the
                        // price is in RMB cents; for example, msg "200" bids 200 cents.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, ((System.currentTimeMillis()) + ""), null
                                , ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }

                @Override
                public void onADClick() {
                    CatTakuLog.LogE(tag,"onADClick");
                    if (mImpressionListener != null){
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }

                @Override
                public void onADReward() {
                    CatTakuLog.LogE(tag,"onADReward");
                    if (mImpressionListener != null){
                        mImpressionListener.onReward();
                    }
                }

                @Override
                public void onADClose() {
                    CatTakuLog.LogE(tag,"onADClose");
                    // A closed ad counts as not ready until a later load succeeds.
                    isAdReady = false;
                    if (mImpressionListener != null){
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onADVideoPlayComplete() {
                    CatTakuLog.LogE(tag,"onADVideoPlayComplete");
                    if (mImpressionListener != null){
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onADShow() {
                    CatTakuLog.LogE(tag,"onADShow");
                    if (mImpressionListener != null){
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }

                @Override
                public void onADLoadedFail(int errorCode, String s) {
                    CatTakuLog.LogE(tag,"onADLoadedFail");
                    if (!isBidding && mLoadListener != null){
                        mLoadListener.onAdLoadError("" + errorCode,s);
                    }else if (biddingListener != null){
                        //竞价失败
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                    }
                }
            });

            adRewardVideoAd.loadAD();

        }
    }

    /**
     * Sends an error to exactly one place: the load listener in a normal load, or else the bid
     * listener. If the listener for the current mode is null, the error is dropped.
     */
    private void notifyLoadError(String code, String msg) {
        if (!isBidding && mLoadListener != null) {
            mLoadListener.onAdLoadError(code, msg);
        } else if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
        }
    }

    @Override
    public void destory() {
        CatTakuLog.LogE(tag,"destory");

        // Null when no load reached the SDK ad, in which case there is nothing to release.
        if (adRewardVideoAd != null){
            adRewardVideoAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        CatTakuLog.LogE(tag,"isAdReady");
        // Returns the flag kept by the SDK callbacks; it does not ask the SDK.
        return isAdReady;
    }

    @Override
    public String getNetworkPlacementId() {
        return mSlotId;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener must be set before the load, because notifyLoadError and every
        // callback choose their route from them.
        isBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public String getNetworkName() {
        return "AdMoreAdSDK";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "4.504";
    }
}
