/*
 * Builds a download landing page in alarm-clock style on top of the shared landing base activity.
 * It fills a RecyclerView with the config's sign pictures through SignPictureAdapter. A tip text
 * is shown only for page card mode 202.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.adapter.SignPictureAdapter;
import com.meltara.speech.voicereadsdk.landing.SpeechVoiceLandingBaseActivity;

import java.util.ArrayList;

/**
 * 下载应用落地页 - 闹钟
 */
public class SpeechVoiceDownloadLandingClockActivity extends SpeechVoiceLandingBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_download_clock;
    }

    @Override
    public void initView() {
        super.initView();

        RecyclerView redEnvelopePictures = findViewById(R.id.xlx_voice_rv_red_envelope);
        // The sign pictures are copied into a new ArrayList before they go to the adapter.
        SignPictureAdapter adapter = new SignPictureAdapter(new ArrayList<>(landingPageDetails.getMaterialConfig().getSignPictures()));
        redEnvelopePictures.setAdapter(adapter);

        TextView textView = findViewById(R.id.xlx_voice_tv_red_envelope);
        // Only mode 202 shows the over-picture tip. Any other mode hides the view with GONE, so it
        // takes no space in the layout.
        if (landingPageDetails.getMaterialConfig().getPageCardMode() == 202) {
            textView.setText(landingPageDetails.getMaterialConfig().getOverPicTips());
        }else {
            textView.setVisibility(View.GONE);
        }
    }
}
