// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): configure records the publisher id; ads load only after it.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {

    static String publishId;

    public static void configure(Context context, String publishId) {
        OnewaySdk.publishId = publishId;
    }

    public static String getVersion() {
        return "2.6.1-standin";
    }
}
