/*
 * Binds the close behaviour of CloseClickListener2 to the guide failure activity and adds nothing
 * beyond the constructor.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.callback.CloseClickListener2;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;

/**
 * Closes the strategy guide.
 */
public class OnCloseClickListener extends CloseClickListener2 {

    public OnCloseClickListener(SpeechVoiceReadPaperGuideFailureActivity activity) {
        super(activity);
    }
}
