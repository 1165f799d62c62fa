/*
 * Initialises the GDT SDK with the application context, setting a static flag only after
 * GDTAdSdk.init returns, so later calls return at once.
 */
package com.fenneLin.ad;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public class GdtSdkInitializer {
    private static boolean initialized;

    public static void init(Context context, String appId){
        if(initialized){
            return ;
        }

        GDTAdSdk.init(context.getApplicationContext(), appId);
        initialized = true;
    }
}
