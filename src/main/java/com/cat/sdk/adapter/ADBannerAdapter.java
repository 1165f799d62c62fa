/*
 * Connects a third-party banner SDK to the mediation layer's custom banner adapter. A normal load
 * and a client-side bid both run through loadCustomNetworkAd. It initialises the SDK from the
 * server's app_key, builds a banner for slot_id, and sends each SDK callback to either the load
 * listener or the bid listener, depending on isBidding. The banner view arrives later through
 * onGetAdView and is held until getBannerView asks for it, while show, click and close events go
 * to the impression listener.
 */
package com.cat.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.cat.sdk.ADMConfig;
import com.cat.sdk.SadManager;
import com.cat.sdk.ad.ADBannerAd;
import com.cat.sdk.ad.ADMParams;

import java.util.Map;

public class ADBannerAdapter extends CustomBannerAdapter {



    private String mSlotId;
    private Activity activity;
    private ADBannerAd adBanner;
    /**
     * Set only by startBiddingRequest; once set, load results from this instance are reported to
     * it as a bid rather than to mLoadListener.
     */
    private ATBiddingListener biddingListener;

    /**
     * Stays null until the SDK calls onGetAdView, so getBannerView returns null if asked before
     * that callback.
     */
    private View adView;

    /**
     * Set true by startBiddingRequest before it calls loadCustomNetworkAd; nothing here sets it
     * back, so later callbacks on this instance take the bidding route.
     */
    private boolean isBidding = false;


    private String tag = ADBannerAdapter.class.getSimpleName();

    @Override
    public void loadCustomNetworkAd(Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        CatTakuLog.LogE(tag,"loadCustomNetworkAd = " + serverExtra);
        CatTakuLog.LogE(tag,"loadCustomNetworkAd = " + localExtra);
        // A null or non-Activity context ends the load early with an error. The activity is kept
        // for the banner, and its application is used for SDK init.
        Activity activity1 = context instanceof Activity ? (Activity) context : null;

        if (activity1 == null){
            if (!isBidding && mLoadListener != null) {
                mLoadListener.onAdLoadError("", "context is not an Activity");
            } else if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("context is not an Activity"), null);
            }
            return;
        }

        activity = activity1;
        // SDK init runs on every load where app_key is a String; if app_key is absent or another
        // type, init is skipped and the load still goes ahead.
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
            if (!isBidding && mLoadListener != null) {
                mLoadListener.onAdLoadError("", "slot_id is missing");
            } else if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("slot_id is missing"), null);
            }
        }
        if (masSlotId instanceof String) {


            this.mSlotId = (String) masSlotId;


            // The banner is requested at the full screen width in dp and a fixed height of 50; for
            // example, a 360dp-wide screen asks for a 360x50 banner.
            int width = ScreenUtils.getScreenWidthDip(context);

            ADMParams params = new ADMParams.Builder()
                    .slotId(this.mSlotId)
                    .width(width)
                    .height(50)
                    .build();

            adBanner = new ADBannerAd(activity, params, new ADBannerAd.ADBannerAdListener() {

                @Override
                public void onADLoadStart() {
                    CatTakuLog.LogE(tag,"onADLoadStart");
                }


                @Override
                public void onADShow() {
                    CatTakuLog.LogE(tag,"onADShow");
                    if (mImpressionEventListener != null){
                        mImpressionEventListener.onBannerAdShow();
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
                    CatTakuLog.LogE(tag,"onADClick");
                    if (mImpressionEventListener != null){
                        mImpressionEventListener.onBannerAdClicked();
                    }
                }

                @Override
                public void onADLoadSuccess(String msg) {
                    CatTakuLog.LogE(tag,"onADLoadSuccess msg=" + msg);
                    // In a normal load, success only signals that the ad is cached; when bidding,
                    // the SDK's message is read as the bid price.
                    if (!isBidding && mLoadListener != null){
                        mLoadListener.onAdCacheLoaded();
                    }else if (biddingListener != null){

                        // The price stays 0 if msg is not a number, and the bid is still reported
                        // as a success with that price.
                        double price = 0l;
                        try {

                            price = Double.parseDouble(msg);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        CatTakuLog.LogE(tag,"onADLoadSuccess msg =" + price);
                        // The current time in milliseconds, as a string, is used as the bid token,
                        // and the price is in RMB cents, so msg "150" bids 150 cents.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, ((System.currentTimeMillis()) + ""), null
                                                               , ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                }

                @Override
                public void onADClose() {
                    CatTakuLog.LogE(tag,"onADClose");
                    if (mImpressionEventListener != null){
                        mImpressionEventListener.onBannerAdClose();
                    }
                }

                @Override
                public void onGetAdView(View bannerView) {
                    CatTakuLog.LogE(tag,"onGetAdView");
                    // Only stores the view; the mediation layer picks it up later through
                    // getBannerView.
                    adView = bannerView;
                }
            });

            adBanner.loadAD();

        }
    }

    @Override
    public void destory() {
        // Null when no load got past the context and slot_id checks, in which case there is
        // nothing to release.
        if (adBanner != null){
            adBanner.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mSlotId;
    }

    @Override
    public View getBannerView() {
        CatTakuLog.LogE(tag, "getBannerView");
        return adView;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag and listener must be in place before the load starts, because every error path
        // and callback chooses its route from them.
        isBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // Returns true even when the load ends early; in that case the failure arrives through the
        // bid listener instead.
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
