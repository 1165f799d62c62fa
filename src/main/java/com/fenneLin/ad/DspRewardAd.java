/*
 * Reward ad backed by the DSP's own creative, which is downloaded only when showRewardAd runs, not
 * during load. loadAd treats a non-empty imageUrl as a fill. showRewardAd marks the ad used, calls
 * attach, and lays a SplashAddView over the activity once the image arrives. The view's close
 * decides the reward by whether a skip came first.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenneLin.YmLoadManager;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.SplashAddView;

/**
 * The DSP's own reward ad: its creative plays over the activity until the countdown ends, which
 * earns the reward (complete, reward verified, close); a skip reports skipped and close, no reward.
 */
public class DspRewardAd extends BaseRewardAd {

    /**
     * Set at the start of showRewardAd, so a second show call reports onAdError instead of playing
     * again.
     */
    private boolean shown;
    /**
     * Set by the view's skip callback, which always comes just before its close.
     */
    private boolean skipped;

    public DspRewardAd(String posId, AdConfig adConfig) {
        super(posId, adConfig);
    }

    /**
     * The DSP's answer is the fill; a config without a creative is none.
     */
    @Override
    void loadAd(YmLoadManager.RewardAdListener listener) {
        // A null or empty imageUrl ends as an upstream no-fill tagged "[ym]"; the image itself is
        // not fetched until the ad is shown.
        if (StringUtils.isEmpty(adConfig.getImageUrl())) {
            listener.onError(AdErrorCode.AD_UPSTREAM_NO_FILL.getCode(), AdErrorCode.AD_UPSTREAM_NO_FILL.getMessage() + "[ym]");
        } else {
            listener.onRewardAdLoad(this);
        }
    }

    @Override
    public boolean isAdEnable() {
        return adConfig != null && !shown;
    }

    @Override
    public void showRewardAd(final Activity activity) {
        if (!isAdEnable()) {
            if (rewardListener != null) {
                rewardListener.onAdError();
            }
            return;
        }
        // Set before the view loads, so even an image that fails to download leaves the ad used
        // up.
        shown = true;
        final AdConfig config = adConfig;
        attach();
        final SplashAddView view = new SplashAddView(activity);
        view.load(config, new SplashAddView.Listener() {
            @Override
            public void onError() {
                if (rewardListener != null) {
                    rewardListener.onAdError();
                }
            }

            @Override
            public void onAdLoaded() {
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Added only after the image arrives; a failed download never reaches the screen
                // and reports onAdError instead.
                content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdClick() {
                AdStatistics.getInstance().reportClick(config);
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                AdStatistics.getInstance().reportShow(config);
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                skipped = true;
                if (rewardListener != null) {
                    rewardListener.onAdSkipped();
                }
            }

            @Override
            public void onAdClose() {
                // completed is recorded even when there is no listener. When the countdown
                // finishes, skipped is false, so complete, reward verify and close fire in that
                // order; after a skip only close fires.
                completed = !skipped;
                if (rewardListener == null) {
                    return;
                }
                if (completed) {
                    rewardListener.onAdComplete();
                    rewardListener.onRewardVerify();
                }
                rewardListener.onAdClose();
            }
        });
    }
}
