package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.text.Html;

/**
 * Server texts may carry simple HTML styling.
 */
public class ViewUtil {

    public static CharSequence toStyledText(Context context, CharSequence text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text.toString());
    }
}
