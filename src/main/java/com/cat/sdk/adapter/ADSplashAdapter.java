/*
 * Bridges a splash ad from the com.cat.sdk ad SDK into the mediation framework's custom splash
 * adapter contract. A load, started directly or through startBiddingRequest, initializes the SDK
 * when an app key is present, builds an ADSplashAd for the slot and starts loading. Its callbacks
 * report to either the C2S bidding listener or the plain load listener, chosen by isBidding and by
 * whether mLoadListener exists. Load success sets isAlready, which isAdReady reports, and show
 * later renders the loaded ad into the given container. Show, click and close events go to the
 * impression listener.
 */
package com.cat.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.cat.sdk.ADMConfig;
import com.cat.sdk.SadManager;
import com.cat.sdk.ad.ADMParams;
import com.cat.sdk.ad.ADSplashAd;

import java.util.Map;

public class ADSplashAdapter extends CustomSplashAdapter {

    /**
     * Set on load success and cleared when the ad closes.
     */
    private boolean isAlready = false;
    private String mSlotId;
    private ADSplashAd adSplashAd;
    private String tag = ADSplashAdapter.class.getSimpleName();
    /**
     * Only startBiddingRequest sets this, and no method here clears it, so later loads on the same
     * adapter also report through the bidding listener.
     */
    private boolean isBidding = false;      // 是否为C2S 竞价
    /**
     * Kept from startBiddingRequest; it receives a success with the parsed price or a failure
     * whenever the bidding route is taken.
     */
    private ATBiddingListener biddingListener;

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        CatTakuLog.LogE(tag, "show");
        // Does nothing when no ad was created, for example after a missing slot_id or a
        // non-Activity context.
        if(adSplashAd != null) {
            adSplashAd.show(viewGroup);
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        CatTakuLog.LogE(tag,"loadCustomNetworkAd="+map);
        // A null or non-Activity context ends the load early with an error.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if(activity == null){
            // The bidding listener is used when bidding is on or no load listener exists;
            // otherwise the load listener gets the error, and with neither listener set nothing is
            // reported.
            if ((isBidding || mLoadListener == null) && biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is not an Activity"), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "context is not an Activity");
            }
            return;
        }

        Object app_key = map.get("app_key");
        if (app_key instanceof String){
            // Initialization runs on every load that carries a String app_key; without one, the
            // load goes on without initializing.
            ADMConfig config = new ADMConfig.Builder().appKey((String) app_key).debug(true).build();
            SadManager.getInstance().initAd(activity.getApplication(),config);
        }

        // A missing or non-String slot_id creates no ad and reports the adapter's own load error.
        Object slot_id = map.get("slot_id");
        if (!(slot_id instanceof String)) {
            if ((isBidding || mLoadListener == null) && biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("slot_id is missing"), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is missing");
            }
        }
        // This is a separate check rather than an else, so after the error above no ad is created
        // or loaded.
        if(slot_id instanceof String){
            mSlotId = (String) slot_id;
            // The request width is the screen width in dip from ScreenUtils.
            int width = ScreenUtils.getScreenWidthDip(context);
            ADMParams params = new ADMParams.Builder().slotId(mSlotId).width(width).show(1).build();
            adSplashAd = new ADSplashAd(activity,params,new ADSplashAd.ADSplashAdListener() {
                @Override
                public void onADShow() {
                    CatTakuLog.LogE(tag, "onADShow");
                    if(mImpressionListener != null){
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onADClose() {
                    CatTakuLog.LogE(tag, "onADClose");
                    isAlready = false;
                    if(mImpressionListener != null){
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onADLoadSuccess(String msg) {
                    CatTakuLog.LogE(tag, "onADLoadSuccess");
                    isAlready = true;
                    if(isBidding == false && mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                    else {
                        if (biddingListener != null) {
                            // A msg that does not parse, such as "abc" or null, is caught and
                            // leaves the bid at 0; "150" becomes a bid of 150.0 in RMB cents.
                            double price = 0d;
                            try {
                                price = Double.parseDouble(msg);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            CatTakuLog.LogE(tag, "onADLoadSuccess" + " msg =" + price);

                            // The bid token is the current time in milliseconds as text, and no
                            // cached ad object goes with the result.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, "" + System.currentTimeMillis(), null, ATAdConst.CURRENCY.RMB_CENT), null);
                        }
                    }
                }

                @Override
                public void onADLoadedFail(int errCode, String errMsg) {
                    CatTakuLog.LogE(tag, "onADLoadedFail");
                    if(isBidding || mLoadListener == null){
                        if(biddingListener != null){
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg),null);
                        }
                    }else {
                        mLoadListener.onAdLoadError("" + errCode, errMsg);
                    }
                }

                @Override
                public void onADClick() {
                    CatTakuLog.LogE(tag, "onADClick");
                    if(mImpressionListener != null){
                        mImpressionListener.onSplashAdClicked();
                    }
                }
            });
            // Results come only through the listener above, so isAlready and the listener calls
            // change only inside its callbacks.
            adSplashAd.loadAD();
        }

    }

    @Override
    public void destory() {
        if(adSplashAd != null){
            adSplashAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        CatTakuLog.LogE(tag, "isAdReady" + " = " + isAlready);
        return isAlready;
    }

    @Override
    public String getNetworkPlacementId() {
        return mSlotId;
    }

    @Override
    public String getNetworkName() {
        return "AdMoreAdSDK";
            }

    @Override
    public String getNetworkSDKVersion() {
        return "4.504";
    }


    /**
     * The flag and listener are set before loading so the load callbacks take the bidding route;
     * the true return does not reflect the load result, which reaches the listener through those
     * callbacks.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        isBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context,serverExtra,localExtra);
        return true;
    }
}
