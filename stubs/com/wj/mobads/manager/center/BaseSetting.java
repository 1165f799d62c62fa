// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
// Events every custom adapter reports to its slot's setting (the host overrides the ones it needs).
package com.wj.mobads.manager.center;

import com.wj.mobads.manager.model.AdError;
import com.wj.mobads.manager.model.SdkSupplier;

public class BaseSetting {
    public void adapterDidSucceed(SdkSupplier supplier) {
    }

    public void adapterDidCached(SdkSupplier supplier) {
    }

    public void adapterDidExposure(SdkSupplier supplier) {
    }

    public void adapterDidClicked(SdkSupplier supplier) {
    }

    public void adapterDidFailed(AdError error) {
    }
}
