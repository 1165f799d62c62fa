// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.center.inter;

import com.wj.mobads.manager.center.BaseSetting;
import com.wj.mobads.manager.model.SdkSupplier;

public class InterstitialSetting extends BaseSetting {
    public void adapterDidClosed(SdkSupplier supplier) {
    }
}
