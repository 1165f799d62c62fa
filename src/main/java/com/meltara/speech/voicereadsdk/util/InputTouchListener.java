package com.meltara.speech.voicereadsdk.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the input field while the emoji panel is open closes the panel, so the keyboard
 * takes its place.
 */
public class InputTouchListener implements View.OnTouchListener {

    public final EmojiInputController controller;

    public InputTouchListener(EmojiInputController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && controller.emojiLayout.isShown()) {
            controller.setEmojiVisible(false);
        }
        return false;
    }
}
