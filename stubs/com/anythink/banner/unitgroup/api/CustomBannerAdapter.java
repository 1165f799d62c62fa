// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
// Base of custom-network banner adapters; the host sets the public listeners, loads, then places getBannerView().
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();
}
