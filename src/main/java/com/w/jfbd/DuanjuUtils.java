/*
 * Helpers for the short drama player. One detaches a view so it can be added to another container.
 * The other resolves a content URI to a file path, with "" meaning no path.
 */
package com.w.jfbd;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 短剧播放工具
 */
public class DuanjuUtils {

    /**
     * 将View从父控件中移除
     */
    public static void removeViewFormParent(View v) {
        // A null view, or one whose parent is not a ViewGroup, is left where it is.
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }

    /**
     * 从 content uri 取文件路径，取不到时返回空串
     */
    public static String getFileFromContentUri(Context context, Uri uri) {
        if (uri == null) return "";
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) return "";
        try {
            if (cursor.moveToFirst()) {
                // An empty cursor skips this and returns "". If the DATA column is missing or
                // unreadable, the exception is caught and "" is returned.
                return cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the return from inside try.
            cursor.close();
        }
        return "";
    }
}
