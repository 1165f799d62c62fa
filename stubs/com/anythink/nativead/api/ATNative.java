// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.ATStandIn;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Native ad loader. The fill is decided when the request is made and reported on the main thread afterwards;
 * once filled, every getNativeAd hands out a placeholder ad.
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private boolean ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /** The placeholder takes the width of its container; the size extras are not needed. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    public void makeAdRequest() {
        ready = ATStandIn.fills(placementId);
        ATAdInfo info = ATStandIn.adInfo(placementId);
        ATStandIn.post(() -> {
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
            }
            if (ready) {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFilled(info);
                }
                listener.onNativeAdLoaded();
            } else {
                if (sourceListener != null) {
                    sourceListener.onAdSourceLoadFail(info, ATStandIn.noFill(placementId));
                }
                listener.onNativeAdLoadFail(ATStandIn.noFill(placementId));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return ready ? Collections.singletonList(ATStandIn.adInfo(placementId)) : Collections.<ATAdInfo>emptyList();
    }

    public NativeAd getNativeAd(ATShowConfig showConfig) {
        return ready ? new NativeAd(context, ATStandIn.adInfo(placementId)) : null;
    }
}
