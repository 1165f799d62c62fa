// Stand-in for the Sigmob (WindAd) SDK (not served by any registry): plain placeholder ads, no network.
// Load fills at once (an empty placement id fails); show puts a placeholder with a skip button into the container,
// which hides itself after 5 s (close) unless auto-hide is disabled.
package com.sigmob.windad.Splash;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindPlaceholder;

/**
 * Loads and shows a splash placeholder; getEcpm returns the same fixed value for every ad in this
 * stub, unlike the real SDK, which reports the price of the ad it actually loaded.
 */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        final String id = request.getPlacementId();
        WindPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                listener.onSplashAdLoadFail(WindAdError.ERROR_PLACEMENT_EMPTY, id);
            } else {
                ready = true;
                listener.onSplashAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return WindPlaceholder.ECPM;
    }

    public void show(final ViewGroup container) {
        final String id = request.getPlacementId();
        if (!ready || container == null) {
            if (listener != null) {
                listener.onSplashAdShowError(WindAdError.ERROR_NOT_READY, id);
            }
            return;
        }
        ready = false;
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        final FrameLayout box = WindPlaceholder.box(container.getContext(), skip);
        box.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(id);
            }
        });
        skip.setOnClickListener(v -> {
            container.removeView(box);
            if (listener != null) {
                listener.onSplashAdSkip(id);
            }
        });
        container.addView(box, new ViewGroup.LayoutParams(-1, -1));
        listener.onSplashAdShow(id);
        if (!request.isDisableAutoHideAd()) {
            WindPlaceholder.postDelayed(() -> {
                if (box.getParent() != null) {
                    container.removeView(box);
                    if (listener != null) {
                        listener.onSplashAdClose(id);
                    }
                }
            }, WindPlaceholder.PLAY_SECONDS * 1000L);
        }
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
