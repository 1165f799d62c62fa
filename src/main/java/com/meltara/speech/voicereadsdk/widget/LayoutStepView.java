package com.meltara.speech.voicereadsdk.widget;

import android.view.View;

import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Step that fades a page's row in, then lets the next step run.
 */
public class LayoutStepView extends ComponentItem {

    public final View view;

    public LayoutStepView(View view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).withEndAction(this::finish);
    }
}
