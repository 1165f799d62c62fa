package com.meltara.speech.voicereadsdk.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Look of an app's introduction: at most two lines, cut with an ellipsis.
 */
public class TextStyleUtils {

    public static void applyIntroStyle(TextView textView) {
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
