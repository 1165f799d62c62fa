// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** The stand-in needs no start-up. */
    public static void init(Context context, String id) {
    }
}
