package com.meltara.speech.voicereadsdk.live;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.callback.ApiCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

/**
 * Keeps the live room's full goods list (shown by the goods button) and shows how many goods it
 * holds.
 */
public class AccessoryLoadCallback extends ApiCallback<LiveVideoAccessory> {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public AccessoryLoadCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveVideoAccessory data) {
        if (data == null || activity.isFinishing()) {
            return;
        }
        activity.accessory = data;
        activity.goodsCountView.setText(String.valueOf(data.getAccessoryList() == null ? 0 : data.getAccessoryList().size()));
    }
}
