package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

/**
 * The task dialog of an ad: its title, the steps to the award and the first step's buttons.
 */
public class TaskDialogConfig {

    public String title;
    public List<String> awardProcess;
    public String firstStepButton;
    public String firstStepJumpButton;

    public String getTitle() {
        return title;
    }

    public List<String> getAwardProcess() {
        return awardProcess;
    }

    public String getFirstStepButton() {
        return firstStepButton;
    }

    public String getFirstStepJumpButton() {
        return firstStepJumpButton;
    }
}
