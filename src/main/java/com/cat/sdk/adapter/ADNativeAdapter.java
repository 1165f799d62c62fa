/*
 * Connects a third-party native ad SDK to the mediation layer's custom native adapter. A bid sets
 * isBidding and the bid listener, then runs the same load path. The load initialises the SDK from
 * app_key and checks slot_id. It then passes the context, slot id, both listeners and the bidding
 * flag to a new AdMoreADNative, which does the loading and reporting.
 */
package com.cat.sdk.adapter;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.cat.sdk.ADMConfig;
import com.cat.sdk.SadManager;

import java.util.Map;

public class ADNativeAdapter extends CustomNativeAdapter {


    private ATBiddingListener biddingListener;

    /**
     * Set by startBiddingRequest before the load and never cleared in this class.
     */
    private boolean isBidding = false;


    private AdMoreADNative adMoreADNative;


    private String mSlotId;

    private String tag = ADNativeAdapter.class.getSimpleName();

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        CatTakuLog.LogE(tag,"startBiddingRequest");
        isBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        CatTakuLog.LogE(tag,"loadCustomNetworkAd = " + serverExtra);

        Object       appID       = serverExtra.get("app_key");
        if (appID instanceof String) {

            ADMConfig config = new ADMConfig.Builder()
                    .appKey((String) appID)
                    .debug(true)
                    .build();

            // Unlike the other adapters, the given context goes to SDK init directly, with no
            // Activity check.
            SadManager.getInstance().initAd(context, config);

        }

        // get slot Id from server extra
        Object masSlotId = serverExtra.get("slot_id");
        // Without a String slot_id nothing is loaded and the load or bid listener gets the adapter's own error.
        if (!(masSlotId instanceof String) && !isBidding && mLoadListener != null) {
            mLoadListener.onAdLoadError("", "slot_id is missing");
        }
        // Checked separately from the normal-load case, so a missing slot_id reports only once, to
        // whichever listener matches the mode.
        if (!(masSlotId instanceof String) && isBidding && biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("slot_id is missing"), null);
        }
        if (masSlotId instanceof String) {

            this.mSlotId = (String) masSlotId;

            // A new helper is created for each load and replaces the previous one, so destory
            // releases only the latest.
            adMoreADNative = new AdMoreADNative();
            adMoreADNative.loadAd(context, mSlotId, biddingListener, mLoadListener, isBidding);
        }

    }


    @Override
    public void destory() {
        if (adMoreADNative != null){
            adMoreADNative.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mSlotId;
    }

    @Override
    public String getNetworkName() {
        return "AdMoreAdSDK";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "4.504";
    }
}
