package com.meltara.speech.voicereadsdk.bean.resp.distribute;

/**
 * When a live page's close button shows, and its text.
 */
public class CloseButtonConfig {

    public String buttonText;
    public int showWaitSecond;

    public String getButtonText() {
        return buttonText;
    }

    public int getShowWaitSecond() {
        return showWaitSecond;
    }
}
