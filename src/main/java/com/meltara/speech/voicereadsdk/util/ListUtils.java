package com.meltara.speech.voicereadsdk.util;

import java.util.Collection;

/**
 * Empty checks and text shortening.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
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
}
