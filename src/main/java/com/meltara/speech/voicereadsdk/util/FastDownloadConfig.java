package com.meltara.speech.voicereadsdk.util;

/**
 * Fast download of a landing page: the progress (percent) shown within the first duration seconds.
 */
public class FastDownloadConfig {

    public int progress;
    public int duration;
}
