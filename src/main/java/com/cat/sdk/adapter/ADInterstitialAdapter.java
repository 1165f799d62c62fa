/*
 * Connects a third-party interstitial SDK to the mediation layer's custom interstitial adapter.
 * Normal loads and client-side bids both go through loadCustomNetworkAd, which initialises the SDK
 * from app_key, builds an interstitial for slot_id and routes load results by isBidding. isAdReady
 * tracks the SDK's success and close callbacks. show hands the most recently loaded ad to the
 * given activity.
 */
package com.cat.sdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.cat.sdk.ADMConfig;
import com.cat.sdk.SadManager;
import com.cat.sdk.ad.ADInteractionAd;
import com.cat.sdk.ad.ADMParams;

import java.util.Map;

/**
 * A simple implementation for custom interstitial ad
 */
public class ADInterstitialAdapter extends CustomInterstitialAdapter {


    /**
     * Replaced on each load that has a String slot_id; show and destory act only on the latest
     * instance.
     */
    private ADInteractionAd adInteractionAd;
    private ATBiddingListener biddingListener;
    private String mSlotId;
    /**
     * A successful load sets this true; closing the ad clears it.
     */
    private boolean isAdReady = false;
    /**
     * Set by startBiddingRequest and never cleared here, so once an instance has bid, its load
     * results always go to the bid listener.
     */
    private boolean isBidding = false;

    private String tag = ADInterstitialAdapter.class.getSimpleName();


    @Override
    public boolean isAdReady() {

        // Reflects only the SDK callbacks: false before the first successful load and again after
        // onADClose.
        return isAdReady;
    }

    @Override
    public String getNetworkPlacementId() {

        return this.mSlotId;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // A null or non-Activity context ends the load early with an error.
        Activity activity = context instanceof Activity ? (Activity) context : null;

        if (activity == null) {
            if (!isBidding && mLoadListener != null) {
                mLoadListener.onAdLoadError("", "context is not an Activity");
            } else if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is not an Activity"), null);
            }
            return;
        }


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
        // Without a String slot_id nothing is loaded and the listener for this load gets the adapter's own error.
        if (!(masSlotId instanceof String)) {
            if (!isBidding && mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is missing");
            } else if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("slot_id is missing"), null);
            }
        }
        if (masSlotId instanceof String) {



            this.mSlotId = (String) masSlotId;

            ADMParams params = new ADMParams.Builder()
                    .slotId(this.mSlotId)
                    .show(1)
                    .build();

            // Each SDK callback is forwarded: load results go to the load or bid listener, and
            // show, click and close go to mImpressListener when it is set.
            adInteractionAd = new ADInteractionAd(activity, params, new ADInteractionAd.ADInteractionAdListener() {

                @Override
                public void onADLoadStart() {
                    CatTakuLog.LogE(tag,"onADLoadStart");
                }

                @Override
                public void onADShow() {

                    CatTakuLog.LogE(tag,"onADShow");
                    if (mImpressListener != null){
                        mImpressListener.onInterstitialAdShow();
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

                @Override
                public void onADClick() {
                    CatTakuLog.LogE(tag,"onADClick mImpressListener=" + mImpressListener);
                    if (mImpressListener != null){
                        mImpressListener.onInterstitialAdClicked();
                    }

                }

                @Override
                public void onADLoadSuccess(String msg) {

                    CatTakuLog.LogE(tag,"onADLoadSuccess");
                    // Marked ready before any listener is told, so isAdReady already returns true
                    // while the cache-loaded or bid callback runs.
                    isAdReady = true;
                    if (!isBidding && mLoadListener != null){
                        mLoadListener.onAdCacheLoaded();
                    }else if (biddingListener != null){

                        // A non-numeric msg leaves the price at 0, and the bid still succeeds; the
                        // price is in RMB cents and the token is the current time in milliseconds.
                        double price = 0l;
                        try {

                            price = Double.parseDouble(msg);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        CatTakuLog.LogE(tag,"onADLoadSuccess msg =" + price);
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, ((System.currentTimeMillis()) + ""), null
                                , ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }

                @Override
                public void onADClose() {
                    CatTakuLog.LogE(tag,"onADClose");
                    // After close, the adapter reports not ready until a new load succeeds.
                    isAdReady = false;
                    if (mImpressListener != null){
                        mImpressListener.onInterstitialAdClose();
                    }
                }
            });

            adInteractionAd.loadAD();

        }
    }




    @Override
    public void show(Activity activity) {

        // Before any load has built the SDK ad, show does nothing and no event is reported.
        if (adInteractionAd != null){
            adInteractionAd.show(activity);
        }
    }

    @Override
    public void destory() {
        if (adInteractionAd != null){
            adInteractionAd.destroy();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener are set before loading because the error paths and callbacks read
        // them to pick a destination.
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
