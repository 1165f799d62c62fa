/*
 * Saves a bitmap as a PNG file in the app cache directory and returns that file.
 */
package com.wd.topon.utils;

import android.graphics.Bitmap;

import com.wd.topon.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as PNG into the app's cache folder.
     */
    public static File saveCacheFile(Bitmap bitmap, String name) throws IOException {
        File file = new File(BaseApp.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored; a file with the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
