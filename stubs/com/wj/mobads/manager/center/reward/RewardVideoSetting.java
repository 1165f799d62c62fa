// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.center.reward;

import com.wj.mobads.manager.center.BaseSetting;
import com.wj.mobads.manager.model.SdkSupplier;

public class RewardVideoSetting extends BaseSetting {
    private String userId;

    /** Nothing in this build sets server-side reward data. */
    public String getCustomData() {
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void adapterDidClosed(SdkSupplier supplier) {
    }

    public void adapterVideoComplete(SdkSupplier supplier) {
    }

    public void adapterAdReward(SdkSupplier supplier) {
    }
}
