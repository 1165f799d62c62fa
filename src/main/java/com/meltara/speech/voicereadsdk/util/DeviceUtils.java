package com.meltara.speech.voicereadsdk.util;

/**
 * Device traits the SDK adapts to.
 */
public class DeviceUtils {

    /** Whether other apps are started for a result, so their return is seen in onActivityResult. */
    public static boolean useResultLaunch = true;
}
