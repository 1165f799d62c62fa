/*
 * Flow step that sets the title to "voice red packet" and the step line to hold the button and
 * read the password aloud for the reward. It then finishes at once.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;

/**
 * Title and first step of the reading page.
 */
public class TipStepItem extends ComponentItem {

    public final TextView titleView;
    public final TextView stepView;

    public TipStepItem(TextView titleView, TextView stepView) {
        this.titleView = titleView;
        this.stepView = stepView;
    }

    @Override
    public void start() {
        titleView.setText("语音红包");
        stepView.setText("按住下方按钮，大声读出口令即可领取奖励");
        finish();
    }
}
