/*
 * Landing page for page type 1. It shows a blurred copy of the frame snapshot whose path the base
 * holds in backgroundFile. All other content comes from LandingPageActivity.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.LandingPageActivity;

public class SpeechVoiceTiktokMallLandingActivity extends LandingPageActivity {

    public ImageView posterImage;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_landing;
    }

    @Override
    public void initViews() {
        super.initViews();
        posterImage = findViewById(R.id.xlx_voice_iv_poster);
        ImageLoader.getInstance().loadBlurImage(this, "file://" + backgroundFile, 10.0F, posterImage);
    }
}
