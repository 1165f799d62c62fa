// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.center.reward;

import com.wj.mobads.manager.center.BaseSetting;
import com.wj.mobads.manager.model.SdkSupplier;

public class RewardVideoSetting extends BaseSetting {
    private String customData;
    private String userId;

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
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
