// Stand-in for the Moku task SDK (com.fendasz.moku, not served by any registry): it asks for nothing.
package com.fendasz.moku.planet.helper;

import android.app.Activity;

public class MokuHelper {
    public static void requestPermissions(Activity activity) {
    }
}
