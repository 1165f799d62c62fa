package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Server check of an app experience task: done, or the seconds still needed.
 */
public class ExperienceCheckResult {

    public boolean result;
    public int needSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }
}
