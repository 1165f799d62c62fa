package com.meltara.speech.voicereadsdk.mutual;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

/**
 * End of the guide audio: the timer line asks the user to read.
 */
public class SloganMediaListener implements IMediaListener {

    public final SloganController controller;

    public SloganMediaListener(SloganController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayEnd() {
        controller.timerView.setText("按住按钮，读出口令");
    }

    @Override
    public void onPlayError() {
        onPlayEnd();
    }
}
