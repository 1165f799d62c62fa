package com.meltara.speech.voicereadsdk.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Subtitle lines scroll when they are too long.
 */
public class SubtitleUtils {

    public static void setup(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
