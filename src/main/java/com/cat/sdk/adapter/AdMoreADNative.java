/*
 * Wraps an express native ad from the com.cat.sdk ad SDK as the mediation framework's custom
 * native ad. loadAd builds an ADNativeExpressAd sized to the screen width and starts it; the SDK
 * delivers the rendered view through onGetAdView, which stores it for getAdMediaView. The load
 * outcome goes either to the bidding listener, with this object as the cached ad, or to the load
 * listener, depending on isBidding and whether a load listener is present. Show, click and close
 * callbacks become the framework's impression, click and dislike notifications.
 */
package com.cat.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.cat.sdk.ad.ADMParams;
import com.cat.sdk.ad.ADNativeExpressAd;

public class AdMoreADNative extends CustomNativeAd {

    private String tag = AdMoreADNative.class.getSimpleName();

    private View adView;
    private ADNativeExpressAd adexpressnativAd;
    /**
     * Holds this object so the anonymous listener, where this would mean the listener itself, can
     * hand the native ad to the framework.
     */
    private AdMoreADNative adMoreADNative;

    /**
     * The callbacks capture isBidding and both listeners, so the reporting route stays fixed for
     * the whole load.
     */
    public void loadAd(Context context, String slotId, ATBiddingListener biddingListener, ATCustomLoadListener mLoadListener, Boolean isBidding){
        CatTakuLog.LogE(tag,"loadAd");
        int expressViewWidth = ScreenUtils.getScreenWidthDip(context);
        ADMParams params = new ADMParams.Builder().slotId(slotId).width(expressViewWidth).build();

        Activity activity = (Activity) context;
        // A null context returns before any ad is created, and no listener is told.
        if(activity == null){
            return;
        }
        CatTakuLog.LogE(tag,"start load adexpressnativAd");
        adMoreADNative = this;
        adexpressnativAd = new ADNativeExpressAd(activity, params, new ADNativeExpressAd.NativeExpressAdListener() {
            @Override
            public void onGetAdView(View view) {
                CatTakuLog.LogE(tag, "onGetAdView");
                // Until this runs, adView is null, so getAdMediaView returns null before the SDK
                // supplies the view.
                adView = view;
            }

            @Override
            public void onADLoadStart() {
                CatTakuLog.LogE(tag, "onADLoadStart");
            }

            @Override
            public void onADShow() {
                CatTakuLog.LogE(tag, "onADShow");
                notifyAdImpression();
            }

            @Override
            public void onADLoadedFail(int errCode, String errMsg) {
                CatTakuLog.LogE(tag, "onADLoadedFail");
                // The bidding listener is used when bidding is on or no load listener exists; with
                // neither listener set, the failure goes unreported.
                if(isBidding || mLoadListener == null){
                    if(biddingListener != null){
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg),null);
                    }
                }else {
                    if(mLoadListener != null){
                        mLoadListener.onAdLoadError(""+errCode,errMsg);
                    }
                }
            }

            @Override
            public void onADClick() {
                CatTakuLog.LogE(tag, "onADClick");
                notifyAdClicked();
            }

            @Override
            public void onADLoadSuccess(String msg) {
                CatTakuLog.LogE(tag, "onADLoadSuccess = adMoreADNative="+String.valueOf(adMoreADNative));
                CatTakuLog.LogE(tag, "onADLoadSuccess = isBidding="+String.valueOf(isBidding)+"&mLoadListener="+String.valueOf(mLoadListener)+"&biddingListener="+String.valueOf(biddingListener)+"&isBidding="+String.valueOf(isBidding));
               if(isBidding == false && mLoadListener != null) {
                   mLoadListener.onAdDataLoaded();
               }
               else {
                   if (biddingListener != null) {
                       // A non-numeric or null msg is caught and leaves the price at 0; "80"
                       // becomes a bid of 80.0 RMB cents.
                       double price = 0d;
                       try {
                           price = Double.parseDouble(msg);
                       } catch (Exception e1) {
                           e1.printStackTrace();
                       }
                       CatTakuLog.LogE(tag, "onADLoadSuccess" + " msg =" + price);

                       // This native ad object goes with the bid as the cached ad, and the current
                       // time in milliseconds serves as the token.
                       biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, "" + System.currentTimeMillis(), null, ATAdConst.CURRENCY.RMB_CENT),adMoreADNative);
                   }
               }

                // Outside bidding this follows onAdDataLoaded; a bid already handed the ad over.
                if(!isBidding && mLoadListener != null){
                    mLoadListener.onAdCacheLoaded(adMoreADNative);
                }
            }

            @Override
            public void onADClose() {
                CatTakuLog.LogE(tag, "onADClose");
                // Closing the ad is reported to the framework as a dislike click.
                notifyAdDislikeClick();
            }
        });
        adexpressnativAd.loadAD();
    }

    @Override
    public View getAdMediaView(Object... objects) {
        CatTakuLog.LogE(tag, "getAdMediaView");
        return adView;
    }

    @Override
    public int getNativeAdInteractionType() {
        return 2;
    }

    @Override
    public int getNativeType() {
        return 1;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public void destroy() {
        // Releases only the SDK ad; adView keeps its reference.
        if(adexpressnativAd != null) {
            adexpressnativAd.destroy();
        }
    }
}
