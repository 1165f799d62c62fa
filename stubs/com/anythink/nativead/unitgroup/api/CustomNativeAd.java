// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
// A custom network's native ad; its notify* calls are the events the mediation layer would pass on (logged here).
package com.anythink.nativead.unitgroup.api;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

public abstract class CustomNativeAd extends BaseAd {
    private static final String TAG = "CustomNativeAd";

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public int getNativeType() {
        return 0;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void destroy() {
    }

    public final void notifyAdImpression() {
        Log.i(TAG, "impression " + this);
    }

    public final void notifyAdClicked() {
        Log.i(TAG, "clicked " + this);
    }

    public final void notifyAdDislikeClick() {
        Log.i(TAG, "dislike " + this);
    }
}
