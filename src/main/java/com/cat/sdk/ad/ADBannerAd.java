package com.cat.sdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.monitor.exposure.ExposureMonitor;
import com.ixvovo.openadsdk.view.InsightAdView;

import org.json.JSONObject;

/**
 * Banner ad: the loaded view is handed over by onGetAdView; show is reported when it is exposed.
 */
public class ADBannerAd {

    private final Activity activity;
    private final ADMParams params;
    private final ADBannerAdListener listener;
    private InsightAdView adView;

    public ADBannerAd(Activity activity, ADMParams params, ADBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdRequest.load("banner", params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                adView = buildCard(activity, info, new Listeners() {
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

    interface Listeners {
        void show();

        void click();

        void close();
    }

    /**
     * The card view of banner and native ads: image, title and a close mark.
     */
    static InsightAdView buildCard(Activity activity, UnifyAdInfo info, final Listeners listeners) {
        final InsightAdView view = (InsightAdView) LayoutInflater.from(activity).inflate(R.layout.cat_ad_card, null, false);
        AdViews.loadImage((ImageView) view.findViewById(R.id.cat_ad_image), info);
        ((TextView) view.findViewById(R.id.cat_ad_title)).setText(info.getTitle());
        view.setAdMonitor(new ExposureMonitor(new Runnable() {
            @Override
            public void run() {
                listeners.show();
            }
        }));
        AdViews.onClick(view, info, new Runnable() {
            @Override
            public void run() {
                listeners.click();
            }
        });
        view.findViewById(R.id.cat_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                listeners.close();
            }
        });
        return view;
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface ADBannerAdListener {
        void onADLoadStart();

        void onADShow();

        void onADLoadedFail(int errorCode, String msg);

        void onADClick();

        void onADLoadSuccess(String msg);

        void onADClose();

        void onGetAdView(View bannerView);
    }
}
