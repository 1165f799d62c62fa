package com.meltara.speech.voicereadsdk.callback;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveMallListActivity;

/**
 * Shows the fetched goods on the live goods list page, unless the page is gone.
 */
public class AccessoryCallback extends ApiCallback<LiveVideoAccessory> {

    public final SpeechVoiceLiveMallListActivity activity;

    public AccessoryCallback(SpeechVoiceLiveMallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveVideoAccessory data) {
        if (data != null && !activity.isFinishing()) {
            activity.showAccessory(data);
        }
    }
}
