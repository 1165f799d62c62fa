/*
 * Interstitial for the DSP's own creative: loadAd builds a SplashAddView that downloads the image,
 * and its callbacks are mapped onto the base class's notify methods, with show and click also
 * reported to AdStatistics. showAd lays the view over the activity's content, and the view's
 * countdown or a skip then fires close.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;
import com.fenneLin.views.SplashAddView;

/**
 * The DSP's own interstitial: its creative over the activity, closed by its countdown or a skip.
 */
public class DefaultInterstitialAd extends BaseInterstitialAd {

    private SplashAddView view;
    /**
     * Set only once the creative image has arrived, so isAdEnable never offers an ad whose image
     * is still downloading.
     */
    private boolean loaded;

    public DefaultInterstitialAd(String placementId, AdConfig adConfig) {
        super(placementId, adConfig);
    }

    @Override
    void loadAd(Activity activity, YmLoadManager.InterstitialAdListener listener) {
        final AdConfig config = adConfig;
        view = new SplashAddView(activity);
        view.load(config, new SplashAddView.Listener() {
            @Override
            public void onError() {
                notifyLoadError(listener, "[ym]");
            }

            @Override
            public void onAdLoaded() {
                loaded = true;
                notifyLoaded(listener);
            }

            @Override
            public void onAdClick() {
                AdStatistics.getInstance().reportClick(config);
                notifyClick(false);
            }

            @Override
            public void onAdClose() {
                notifyClose(false);
            }

            @Override
            public void onAdShow() {
                AdStatistics.getInstance().reportShow(config);
                notifyShow(false);
            }

            // A skip is always followed by the view's own onAdClose, so nothing more is needed
            // here.
            @Override
            public void onAdSkip() {
            }
        });
    }

    @Override
    public boolean isAdEnable() {
        return super.isAdEnable() && loaded && view != null;
    }

    /**
     * Shown once: the view is let go once it is on screen.
     */
    @Override
    public void showAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Dropping the reference makes isAdEnable false from now on, so the same view cannot be
        // added a second time.
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }
}
