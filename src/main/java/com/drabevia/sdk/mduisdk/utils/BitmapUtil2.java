/*
 * Resolves a file or content Uri to a file system path and decodes an image file at a path into a
 * Bitmap.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtil2 {
    public static String getPathFromUri(Context context, Uri uri) {
        // File Uris already carry the path.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Other schemes are queried for the MediaStore DATA column. A null cursor or an empty
        // result gives null, and the cursor is always closed.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static Bitmap decodeFile(String path) {
        // Returns null when the file is missing or not a decodable image.
        return BitmapFactory.decodeFile(path);
    }
}
