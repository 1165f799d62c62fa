/*
 * loadAD fetches a splash ad and keeps it. show inflates the splash layout, picks a template by
 * whether the ad has interaction info, renders it and adds it to the container. Template callbacks
 * map to the listener: render success is the show, and a tap or a shake is a click. Render
 * failure, skip and close all lead to one close that removes the view and reports onADClose.
 * destroy only stops and releases the template's video.
 */
package com.cat.sdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.common.AdError;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.template.rendering.AdRenderCallback;
import com.ixvovo.openadsdk.template.rendering.splash.view.ShakeSplashTemplate;
import com.ixvovo.openadsdk.template.rendering.splash.view.SimpleSplashTemplate;
import com.ixvovo.openadsdk.template.rendering.splash.view.SplashTemplate;

import org.json.JSONObject;

/**
 * Splash ad: loads from the ad server and shows through a splash template (the shake template
 * when the ad asks for shake).
 */
public class ADSplashAd {

    private final Activity activity;
    private final ADMParams params;
    private final ADSplashAdListener listener;
    private UnifyAdInfo adInfo;
    private ViewGroup container;
    private ViewGroup adView;
    private SplashTemplate template;
    /**
     * Set by the first close, so later skip, close or render-failure calls do nothing more: skip
     * followed by close gives one onADClose.
     */
    private boolean closed;

    public ADSplashAd(Activity activity, ADMParams params, ADSplashAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Unlike the interstitial and rewarded loads, no load-start callback is sent here.
     */
    public void loadAD() {
        AdRequest.load("splash", params, new AdRequest.Callback() {
            @Override
            public void onLoaded(UnifyAdInfo info, String price, JSONObject data) {
                adInfo = info;
                listener.onADLoadSuccess(price);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onADLoadedFail(code, msg);
            }
        });
    }

    public void show(ViewGroup viewGroup) {
        // Without a loaded ad or a container, show returns and nothing is reported.
        if (adInfo == null || viewGroup == null) {
            return;
        }
        container = viewGroup;
        // Inflated against the container for its layout params but not attached; the view is added
        // after render.
        adView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.cat_splash_ad, viewGroup, false);
        // Only whether interaction info exists decides, not its content: non-null gives the shake
        // template.
        template = adInfo.getAdInteractInfo() != null
                ? new ShakeSplashTemplate(activity, adView, adInfo)
                : new SimpleSplashTemplate(activity, adView, adInfo);
        template.setCallback(new AdRenderCallback() {
            @Override
            public void onRenderFail(AdError error) {
                AdLog.warn("ADSplashAd", "render failed: " + error.getCode() + " " + error.getMessage());
                close();
            }

            @Override
            public void onRenderSuccess(ViewGroup rootView) {
                listener.onADShow();
            }

            @Override
            public void onAdClick(ViewGroup rootView) {
                listener.onADClick();
            }

            @Override
            public void onAdSkip() {
                close();
            }

            @Override
            public void onAdClose() {
                close();
            }

            @Override
            public void onAdShake() {
                // A shake is reported the same way as a tap.
                listener.onADClick();
            }
        });
        // The template starts its countdown on attach, so it renders before the view is added.
        template.render();
        viewGroup.addView(adView);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        // container is null only if show never got past its checks. Otherwise adView is removed
        // from the container it was added to.
        if (container != null) {
            container.removeView(adView);
        }
        listener.onADClose();
    }

    public void destroy() {
        if (template != null) {
            // The view is neither removed nor reported closed here.
            template.stopVideo();
            template.releaseVideo();
        }
    }

    public interface ADSplashAdListener {
        void onADShow();

        void onADClose();

        void onADLoadSuccess(String msg);

        void onADLoadedFail(int errCode, String errMsg);

        void onADClick();
    }
}
