// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// Load: pre-load success, then load success (an empty placement id fails). Show: the placeholder, closed by its
// close button after 5 s.
package com.sigmob.windad.newInterstitial;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindPlaceholder;

import java.util.HashMap;

/**
 * Loads and shows a full-screen interstitial placeholder; getEcpm returns one fixed value for
 * every ad in this stub, unlike the real SDK, which reports the price of the loaded ad.
 */
public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String id = request.getPlacementId();
        WindPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                listener.onInterstitialAdLoadError(WindAdError.ERROR_PLACEMENT_EMPTY, id);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return WindPlaceholder.ECPM;
    }

    public void show(HashMap<String, String> options) {
        final String id = request.getPlacementId();
        ready = false;
        boolean shown = WindPlaceholder.showFullScreen(new WindPlaceholder.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onInterstitialAdShow(id);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(id);
                }
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onInterstitialAdClosed(id);
                }
            }
        });
        if (!shown && listener != null) {
            listener.onInterstitialAdShowError(WindAdError.ERROR_NOT_READY, id);
        }
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
