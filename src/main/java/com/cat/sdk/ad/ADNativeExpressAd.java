package com.cat.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.view.InsightAdView;

import org.json.JSONObject;

/**
 * Express native ad: the network renders the whole card and hands it over by onGetAdView.
 */
public class ADNativeExpressAd {

    private final Activity activity;
    private final ADMParams params;
    private final NativeExpressAdListener listener;
    private InsightAdView adView;

    public ADNativeExpressAd(Activity activity, ADMParams params, NativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdRequest.load("native", params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                adView = ADBannerAd.buildCard(activity, info, new ADBannerAd.Listeners() {
                    public void show() {
                        listener.onADShow();
                    }

                    public void click() {
                        listener.onADClick();
                    }

                    public void close() {
                        listener.onADClose();
                    }
                });
                listener.onGetAdView(adView);
                listener.onADLoadSuccess(price);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onADLoadedFail(code, msg);
            }
        });
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface NativeExpressAdListener {
        void onGetAdView(View view);

        void onADLoadStart();

        void onADShow();

        void onADLoadedFail(int errCode, String errMsg);

        void onADClick();

        void onADLoadSuccess(String msg);

        void onADClose();
    }
}
