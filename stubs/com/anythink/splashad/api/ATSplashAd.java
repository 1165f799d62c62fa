// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

import java.util.Map;

/** Splash: a load reports loaded (or no fill); show fills the container with a teal "Ad" for 5 s or until skipped. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /** The placeholder fills its container whatever size is asked for. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        ATStandIn.post(() -> {
            if (ATStandIn.fills(placementId)) {
                ready = true;
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(ATStandIn.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = ATStandIn.adInfo(placementId);
        FrameLayout box = ATStandIn.placeholder(activity, 0xFF00695C);
        box.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
        ATStandIn.corner(box, "跳过").setOnClickListener(v -> dismiss(container, box, info, 2));
        ATStandIn.postDelayed(() -> dismiss(container, box, info, 1), 5000);
    }

    private void dismiss(ViewGroup container, FrameLayout box, ATAdInfo info, int type) {
        if (box.getParent() == null) {
            return;
        }
        container.removeView(box);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo(type));
    }
}
