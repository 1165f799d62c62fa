/*
 * When recording starts, this dismisses the controller's current guide overlay, stops its audio
 * player and unregisters itself from the voice image, so it acts once per registration.
 */
package com.meltara.speech.voicereadsdk.mutual;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Once the user starts reading, the guide and its audio stop.
 */
public class SloganStateListener extends XlxVoiceCustomVoiceImage.DefaultVoiceRecordListener {

    public final SloganController controller;
    public final XlxVoiceCustomVoiceImage voiceImage;

    public SloganStateListener(SloganController controller, XlxVoiceCustomVoiceImage voiceImage) {
        this.controller = controller;
        this.voiceImage = voiceImage;
    }

    @Override
    public void onRecordStart() {
        controller.guide.dismiss();
        controller.audioPlayer.stop();
        // Later recordings no longer reach this listener.
        voiceImage.listeners.remove(this);
    }
}
