package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.network.EvvitraHttpNetCallBack;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.EvvitraADLogoUtils;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.core.R;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import org.json.JSONObject;

/**
 * 开屏广告：展示到给定容器，倒计时 duration 秒后关闭，点关闭按钮为跳过。
 */
public class EvvitraSplashAd {
    private final EvvitraSlotConfig slotConfig;
    private EvvitraSplashListener listener;
    private JSONObject adData;
    private View adView;

    public EvvitraSplashAd(Context context, EvvitraSlotConfig slotConfig) {
        this.slotConfig = slotConfig;
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        HttpRequestUtil.requestAd("splash", slotConfig, new EvvitraHttpNetCallBack() {
            @Override
            public void onSuccess(JSONObject data, EvvitraADNetBodyParameter bodyParameter) {
                adData = data;
                listener.onAdLoadSuccess(data.optDouble("ecpm"));
            }

            @Override
            public void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter bodyParameter) {
                listener.onAdLoadFailure(new EvvitraAdError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void showAd(ViewGroup viewGroup) {
        if (adData == null) {
            listener.onAdShowFailure(new EvvitraAdError(20001, "ad not loaded"));
            return;
        }
        ViewGroup container = viewGroup;
        Context context = container.getContext();
        adView = LayoutInflater.from(context).inflate(R.layout.evvitra_ad_view, container, false);
        ((ImageView) adView.findViewById(R.id.evvitra_ad_logo)).setImageBitmap(EvvitraADLogoUtils.getLogo(context));
        ((TextView) adView.findViewById(R.id.evvitra_ad_title)).setText(adData.optString("title"));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        adView.findViewById(R.id.evvitra_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView();
                listener.onAdSkip();
            }
        });
        container.addView(adView);
        listener.onAdRenderSuccess();
        listener.onAdExposure();
        HttpRequestUtil.mainHandler.postDelayed(timer, adData.optInt("duration", 3) * 1000L);
    }

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            removeView();
            listener.onAdClose();
        }
    };

    /**
     * 竞价结果通知
     */
    public void notifyWinPrice(int price, EvvitraBidderSource reason) {
        HttpRequestUtil.notifyWinPrice(slotConfig, price, reason);
    }

    private void removeView() {
        HttpRequestUtil.mainHandler.removeCallbacks(timer);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public void destroy() {
        removeView();
        adView = null;
    }
}
