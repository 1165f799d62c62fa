/*
 * Reports whether the device has a connected active network, using the context held by SdkManager;
 * a missing context, connectivity service or active network counts as offline.
 */
package com.drabevia.sdk.mduisdk.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevia.sdk.mduisdk.utils.SdkManager;

public class NetworkUtil {
    public static boolean isNetworkAvailable() {
        Context context = SdkManager.getInstance().getContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
