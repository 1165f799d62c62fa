/*
 * Flow step that fades the root view in from transparent over 300 ms and finishes at once, so the
 * next step starts while the fade still runs.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.view.View;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;

/**
 * The page fades in.
 */
public class TitleStepItem extends ComponentItem {

    public final View rootView;

    public TitleStepItem(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void start() {
        rootView.setAlpha(0f);
        rootView.animate().alpha(1f).setDuration(300).start();
        finish();
    }
}
