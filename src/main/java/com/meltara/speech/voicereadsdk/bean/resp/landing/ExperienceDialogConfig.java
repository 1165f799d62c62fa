package com.meltara.speech.voicereadsdk.bean.resp.landing;

/**
 * Texts of the experience dialog: title, content with ${second} and ${rewardName}, and its button.
 */
public class ExperienceDialogConfig {

    public String title;
    public String content;
    public String button;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }
}
