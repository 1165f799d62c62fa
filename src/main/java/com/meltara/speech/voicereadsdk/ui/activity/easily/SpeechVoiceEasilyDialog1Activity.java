/*
 * Fills the two hooks of BaseEasilyDialogActivity with this dialog's own layout and dialog type
 * number 1.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.easily.BaseEasilyDialogActivity;

public class SpeechVoiceEasilyDialog1Activity extends BaseEasilyDialogActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_easily_dialog1;
    }

    @Override
    public int getDialogType() {
        return 1;
    }

}
