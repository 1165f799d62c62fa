// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
// Init helper of the DalriLor custom network.
package com.anythink.custom.adapter;

import android.content.Context;

public class BeiZiATInitManager {
    private static final BeiZiATInitManager INSTANCE = new BeiZiATInitManager();

    public static BeiZiATInitManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in needs no start-up. */
    public void initSDK(Context context, String appId) {
    }

    /** The mediation layer's loss code is passed to the network as it is. */
    public String getLossReason(String lossCode) {
        return lossCode;
    }
}
