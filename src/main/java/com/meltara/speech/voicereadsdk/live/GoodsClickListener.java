package com.meltara.speech.voicereadsdk.live;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveMallListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

/**
 * Opens the live room's goods list, with the goods already loaded (the list fetches them itself
 * when there are none yet).
 */
public class GoodsClickListener implements View.OnClickListener {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public GoodsClickListener(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SpeechVoiceLiveMallListActivity.class);
        intent.putExtra("extra_landing_page_details", activity.landingDetails);
        intent.putExtra("extra_goods_data", activity.accessory);
        activity.startActivity(intent);
    }
}
