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
 * Banner and express native ads: the network renders the whole card (image, title and a close mark) and hands it
 * over by onGetAdView; show is reported when the card is exposed.
 */
public abstract class CardAd {

    private final String type;
    private final Activity activity;
    private final ADMParams params;
    private final Listener listener;
    private InsightAdView adView;

    CardAd(String type, Activity activity, ADMParams params, Listener listener) {
        this.type = type;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoadStart();
        AdRequest.load(type, params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                adView = buildCard(info);
                listener.onGetAdView(adView);
                listener.onADLoadSuccess(price);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onADLoadedFail(code, msg);
            }
        });
    }

    private InsightAdView buildCard(UnifyAdInfo info) {
        final InsightAdView view = (InsightAdView) LayoutInflater.from(activity).inflate(R.layout.cat_ad_card, null, false);
        AdViews.loadImage((ImageView) view.findViewById(R.id.cat_ad_image), info);
        ((TextView) view.findViewById(R.id.cat_ad_title)).setText(info.getTitle());
        view.setAdMonitor(new ExposureMonitor(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
            }
        }));
        AdViews.onClick(view, info, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        });
        view.findViewById(R.id.cat_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                listener.onADClose();
            }
        });
        return view;
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface Listener {
        void onADLoadStart();

        void onADShow();

        void onADLoadedFail(int errorCode, String msg);

        void onADClick();

        void onADLoadSuccess(String msg);

        void onADClose();

        void onGetAdView(View view);
    }
}
