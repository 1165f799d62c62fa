package com.meltara.speech.voicereadsdk.entrance;

/**
 * Host callbacks of a voice ad load.
 */
public interface VoiceAdLoadListener {

    void onAdLoadError(int errorCode, String errorMsg);

    void onAdLoadSuccess(String resourceId);
}
