// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// Load: pre-load success, then load success (an empty placement id fails). Show: play start, 5 s later play end
// and reward, close when the placeholder's close button is tapped.
package com.sigmob.windad.rewardVideo;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindPlaceholder;

import java.util.HashMap;

/**
 * Loads and shows a full-screen rewarded placeholder; getEcpm returns one fixed value for every ad
 * in this stub, unlike the real SDK, which reports the price of the loaded ad.
 */
public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String id = request.getPlacementId();
        WindPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                listener.onRewardAdLoadError(WindAdError.ERROR_PLACEMENT_EMPTY, id);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(id);
            listener.onRewardAdLoadSuccess(id);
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
                    listener.onRewardAdPlayStart(id);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onRewardAdClicked(id);
                }
            }

            @Override
            public void onPlayEnd() {
                if (listener != null) {
                    listener.onRewardAdPlayEnd(id);
                    listener.onRewardAdRewarded(new WindRewardInfo(), id);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onRewardAdClosed(id);
                }
            }
        });
        if (!shown && listener != null) {
            listener.onRewardAdPlayError(WindAdError.ERROR_NOT_READY, id);
        }
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
