package com.meltara.speech.voicereadsdk.live;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

/**
 * The emoji button of the live room's bottom bar: opens the input row with the emoji panel
 * instead of the keyboard.
 */
public class EmojiClickListener implements View.OnClickListener {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public EmojiClickListener(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        }
        activity.sendMsgLayout.setVisibility(View.VISIBLE);
        activity.emojiController.setEmojiVisible(true);
    }
}
