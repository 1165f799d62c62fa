/*
 * Splash ad shown in a caller-given container; when the timer ends it removes the card itself and
 * reports close, while the close button reports only a skip.
 */
package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.core.EvvitraBaseAd;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * 开屏广告：展示到给定容器，倒计时 duration 秒后关闭，点关闭按钮为跳过。
 */
public class EvvitraSplashAd extends EvvitraBaseAd<EvvitraSplashListener> {

    public EvvitraSplashAd(Context context, EvvitraSlotConfig slotConfig) {
        super("splash", slotConfig);
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup viewGroup) {
        if (show(viewGroup)) {
            startTimer();
        }
    }

    @Override
    protected void onCloseClick() {
        // The base class has already removed the card and timer, so no onAdClose follows a skip.
        listener.onAdSkip();
    }

    @Override
    protected void onTimer() {
        removeView();
        listener.onAdClose();
    }
}
