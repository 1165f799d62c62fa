package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Server check of a recording: whether it read the slogan, and a message.
 */
public class SpeechVerifyResult {

    public boolean pass;
    public String message;

    public boolean isPass() {
        return pass;
    }

    public String getMessage() {
        return message;
    }
}
