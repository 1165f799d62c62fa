// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderDialog;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Rewarded video: a load reports loaded (or no fill); show puts up a purple full-screen "Ad" that "plays" 5 s,
 * then reports play end and reward, and closes with ×. Order: play start, play end, reward, close.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no server-side reward callback, so the extras are not sent anywhere. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        ATStandIn.post(() -> {
            if (ATStandIn.fills(placementId)) {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(ATStandIn.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad ready, placement " + placementId), null);
            return;
        }
        ready = false;
        ATAdInfo info = ATStandIn.adInfo(placementId);
        ATPlaceholderDialog.show(activity, 0xFF6A1B9A, 5, new ATPlaceholderDialog.Events() {
            @Override
            public void onShow() {
                listener.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onClick() {
                listener.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onPlayEnd() {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }

            @Override
            public void onClose() {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
