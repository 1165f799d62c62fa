// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.wj.mobads.manager.custom;

import android.app.Activity;

import com.wj.mobads.manager.center.reward.RewardVideoSetting;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public abstract class RewardCustomAdapter extends BaseCustomAdapter {
    public RewardVideoSetting rewardSetting;

    public RewardCustomAdapter(SoftReference<Activity> activityRef, RewardVideoSetting rewardSetting) {
        super(activityRef, rewardSetting);
        this.rewardSetting = rewardSetting;
    }

    /** Server-side reward data for the Sigmob request: the slot's custom data. */
    public HashMap<String, Object> extraInfoSig(String customData) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("customData", customData);
        return options;
    }
}
