// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

/** A banner slot: a load fills it with a green "Ad" strip (click reports a click, × closes it). */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATStandIn.post(() -> {
            if (!ATStandIn.fills(placementId)) {
                listener.onBannerFailed(ATStandIn.noFill(placementId));
                return;
            }
            ATAdInfo info = ATStandIn.adInfo(placementId);
            FrameLayout box = ATStandIn.placeholder(getContext(), 0xFF2E7D32);
            box.setOnClickListener(v -> listener.onBannerClicked(info));
            ATStandIn.corner(box, "×").setOnClickListener(v -> {
                removeAllViews();
                listener.onBannerClose(info);
            });
            removeAllViews();
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * getResources().getDisplayMetrics().density)));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }
}
