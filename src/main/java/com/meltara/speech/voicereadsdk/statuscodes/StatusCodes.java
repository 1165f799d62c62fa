/*
 * Static predicates over integer status codes; isSpecialCode is true for exactly five values: 105,
 * 106, 201, 202 and 203.
 */
package com.meltara.speech.voicereadsdk.statuscodes;

public class StatusCodes {
    public static boolean isSpecialCode(int code) {
        return isCode105Or202(code) || isCode106Or203(code) || isCode201(code);
    }

    public static boolean isCode105Or202(int code) {
        return code == 105 || code == 202;
    }

    public static boolean isCode106Or203(int code) {
        return code == 106 || code == 203;
    }

    public static boolean isCode201(int code) {
        return code == 201;
    }

    /**
     * isTypeOne, isWebCardMode and isTagCardMode are aliases of the three numeric checks above, so
     * each pair always returns the same result.
     */
    public static boolean isTypeOne(int code) {
        return isCode105Or202(code);
    }

    public static boolean isWebCardMode(int code) {
        return isCode106Or203(code);
    }

    public static boolean isTagCardMode(int code) {
        return isCode201(code);
    }
}
