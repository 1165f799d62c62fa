// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.center.splash;

import com.wj.mobads.manager.center.BaseSetting;
import com.wj.mobads.manager.model.SdkSupplier;

public class SplashSetting extends BaseSetting {
    public void adapterDidTimeOver(SdkSupplier supplier) {
    }

    public void adapterDidSkip(SdkSupplier supplier) {
    }
}
