// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderDialog;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/** Interstitial: a load reports loaded (or no fill); show puts up an orange full-screen "Ad" that closes with ×. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    /**
     * The context is ignored in this stub. The SDK's interstitial takes it for its own loading.
     */
    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Empty in this stub. In the AnyThink SDK this call records entry into an ad scenario for its
     * statistics; here nothing is kept.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATStandIn.post(() -> {
            if (ATStandIn.fills(placementId)) {
                ready = true;
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(ATStandIn.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onInterstitialAdVideoError(new AdError("4002", "no ad ready, placement " + placementId));
            return;
        }
        ready = false;
        ATAdInfo info = ATStandIn.adInfo(placementId);
        ATPlaceholderDialog.show(activity, 0xFFEF6C00, 0, new ATPlaceholderDialog.Events() {
            @Override
            public void onShow() {
                listener.onInterstitialAdShow(info);
            }

            @Override
            public void onClick() {
                listener.onInterstitialAdClicked(info);
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onClose() {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
