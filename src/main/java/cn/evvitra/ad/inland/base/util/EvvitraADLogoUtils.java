/*
 * Loads the SDK's ad logo drawable resource as a Bitmap, returning null when the context or
 * resources are null or loading fails.
 */
package cn.evvitra.ad.inland.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.core.R;

public class EvvitraADLogoUtils {
    public static Bitmap getLogo(Context context) {
        try {
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    Drawable drawable = resources.getDrawable(R.drawable.evvitra_menta_ad_icon);
                    if (drawable != null) {
                        // Throws ClassCastException if the resource resolves to a non-bitmap
                        // drawable, such as a vector; the catch reports it and the method returns
                        // null.
                        return ((BitmapDrawable) drawable).getBitmap();
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return null;
    }
}
