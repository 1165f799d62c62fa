// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.custom.adapter.util;

import com.anythink.core.api.ATStandIn;

public class ThreadUtils {
    /** Runs the task on the main thread, after the current one. */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        ATStandIn.post(runnable);
    }
}
