// Stand-in for the OAID helper (com.github.gzuliyujiang.oaid, not served by any registry): the device id
// comes from Settings.Secure.ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {
    public static String getOAID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
