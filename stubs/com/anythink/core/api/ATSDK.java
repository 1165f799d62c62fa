// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.anythink.debug.activity.MainActivity;
import com.anythink.debug.util.DebugCommonUtil;

import java.util.HashSet;
import java.util.Set;

public class ATSDK {
    static final Set<String> noFill = new HashSet<>();

    /** Test switch: while true, every load of this placement fails with no fill. */
    public static void setNoFill(String placementId, boolean noFillOn) {
        if (noFillOn) {
            noFill.add(placementId);
        } else {
            noFill.remove(placementId);
        }
    }

    public static boolean isCnSDK() {
        return true;
    }

    public static String getPersionalizedAdStatus() {
        return "0";
    }

    public static String getGDPRDataLevel(android.content.Context context) {
        return "0";
    }

    /** Opens the debugger UI: it keeps the context for its lookups, then starts its main page. */
    public static void showDebuggerUI(Context context) {
        DebugCommonUtil.Companion.setContext(context);
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
