package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;

/**
 * After the guide carousel's first layout, puts it on the first real item (position 1) once.
 */
public class OnLayoutChangeHandler implements View.OnLayoutChangeListener {

    public final SpeechVoiceReadPaperGuideFailureActivity activity;

    public OnLayoutChangeHandler(SpeechVoiceReadPaperGuideFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        activity.recyclerView.scrollToPosition(1);
    }
}
