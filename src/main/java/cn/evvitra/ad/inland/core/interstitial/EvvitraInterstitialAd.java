/*
 * Interstitial ad that lays the shared card over the activity's content and reports close when its
 * close button is tapped; it starts no timer.
 */
package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.core.EvvitraBaseAd;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * 插屏广告：盖在页面内容上，点关闭按钮关闭。
 */
public class EvvitraInterstitialAd extends EvvitraBaseAd<EvvitraInterstitialListener> {

    public EvvitraInterstitialAd(Activity context, EvvitraSlotConfig slotConfig) {
        super("interstitial", slotConfig);
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        // android.R.id.content is the activity's content frame, so the card overlays the page
        // layout.
        show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    protected void onCloseClick() {
        listener.onAdClose();
    }
}
