package com.meltara.speech.voicereadsdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meltara.speech.voicereadsdk.callback.ApiError;

import java.util.Collection;

/**
 * Empty checks and text shortening.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** An error as log text: code, message and the network's exception if any. */
    public static String toText(ApiError error) {
        return error.code + " " + error.message + (error.getCause() != null ? " " + error.getCause() : "");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Cuts text to at most maxLength characters, marking a cut with "...". */
    public static String limitLength(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /** Puts text on the clipboard; false when there is no clipboard. */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
