/*
 * Toggle on the live room's input row that swaps between the emoji panel and the soft keyboard. It
 * chooses the direction by whether the emoji layout is currently on screen.
 */
package com.meltara.speech.voicereadsdk.live;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.util.KeyboardUtil;

/**
 * The emoji button of the input row: switches between the emoji panel and the keyboard.
 */
public class EmojiSendClickListener implements View.OnClickListener {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public EmojiSendClickListener(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isShown is true only when the panel and all of its parents are visible.
        if (activity.emojiController.emojiLayout.isShown()) {
            activity.emojiController.setEmojiVisible(false);
            // The panel is hidden before the keyboard is asked for, so the two are not shown
            // together.
            KeyboardUtil.showSoftInput(activity, activity.inputEdit);
        } else {
            // The keyboard is hidden through the edit field's window token, and a null input
            // method manager skips this step.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            }
            activity.emojiController.setEmojiVisible(true);
        }
    }
}
