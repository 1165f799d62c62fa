/*
 * Drives one ad from request to removal: loadAd stores the server's data object and reports its
 * ecpm, show inflates the card into a container, and subclasses start the timer and react in
 * onTimer and onCloseClick. One Runnable is posted and removed on the shared main handler, so
 * removeView also cancels a pending timer.
 */
package cn.evvitra.ad.inland.core;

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
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import org.json.JSONObject;

/**
 * What the interstitial, rewarded-video and splash ads share: the ad request, a card with logo, title and close
 * button, a timer of the ad's duration seconds, and the bidding notice.
 */
public abstract class EvvitraBaseAd<L extends EvvitraAdListener> {
    private final String adType;
    private final EvvitraSlotConfig slotConfig;
    /**
     * Set by each subclass's setter; must be non-null before loadAd or show, which call it
     * unguarded.
     */
    protected L listener;
    /**
     * Null until a load succeeds; a later successful load replaces it.
     */
    private JSONObject adData;
    private View adView;
    /**
     * One instance reused so removeCallbacks can find and cancel the posted timer.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            onTimer();
        }
    };

    protected EvvitraBaseAd(String adType, EvvitraSlotConfig slotConfig) {
        this.adType = adType;
        this.slotConfig = slotConfig;
    }

    public void loadAd() {
        HttpRequestUtil.requestAd(adType, slotConfig, new EvvitraHttpNetCallBack() {
            @Override
            public void onSuccess(JSONObject data, EvvitraADNetBodyParameter bodyParameter) {
                // Stored before the listener runs, so a show from inside onAdLoadSuccess finds it.
                adData = data;
                // optDouble yields NaN when ecpm is missing.
                listener.onAdLoadSuccess(data.optDouble("ecpm"));
            }

            @Override
            public void onFail(EvvitraAdBaseError error, EvvitraADNetBodyParameter bodyParameter) {
                // Request error codes pass through unchanged, e.g. 10002 for an empty body.
                listener.onAdLoadFailure(new EvvitraAdError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * Adds the card to container; false (after onAdShowFailure) when no ad is loaded.
     */
    protected boolean show(ViewGroup container) {
        if (adData == null) {
            listener.onAdShowFailure(new EvvitraAdError(20001, "ad not loaded"));
            return false;
        }
        Context context = container.getContext();
        // attachToRoot is false so the container's layout params apply while addView below does
        // the attaching.
        adView = LayoutInflater.from(context).inflate(R.layout.evvitra_ad_view, container, false);
        ((ImageView) adView.findViewById(R.id.evvitra_ad_logo)).setImageBitmap(EvvitraADLogoUtils.getLogo(context));
        ((TextView) adView.findViewById(R.id.evvitra_ad_title)).setText(adData.optString("title"));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        // The card and its timer are removed before the subclass reports, so its callbacks see the
        // ad already gone.
        adView.findViewById(R.id.evvitra_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView();
                onCloseClick();
            }
        });
        // Each show inflates a new card and overwrites adView, so later removal reaches only the
        // latest one.
        container.addView(adView);
        listener.onAdRenderSuccess();
        listener.onAdExposure();
        return true;
    }

    protected abstract void onCloseClick();

    protected void startTimer() {
        // Fires after the data's duration in seconds, 3 if absent; e.g. duration 5 posts a 5000 ms
        // delay. Needs a loaded ad, since adData is read unguarded.
        HttpRequestUtil.mainHandler.postDelayed(timer, adData.optInt("duration", 3) * 1000L);
    }

    /**
     * Does nothing by default; subclasses override it to end or reward.
     */
    protected void onTimer() {
    }

    /**
     * 竞价结果通知
     */
    public void notifyWinPrice(int price, EvvitraBidderSource reason) {
        HttpRequestUtil.notifyWinPrice(slotConfig, price, reason);
    }

    protected void removeView() {
        HttpRequestUtil.mainHandler.removeCallbacks(timer);
        // These guards allow calling before show or more than once.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public void destroy() {
        removeView();
        // Releases the card view after removing it.
        adView = null;
    }
}
