package com.meltara.speech.voicereadsdk.callback;

/**
 * Told when a piece of work is finished.
 */
public interface ResultCallback {

    void onFinish();
}
