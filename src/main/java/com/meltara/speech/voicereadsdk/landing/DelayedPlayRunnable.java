package com.meltara.speech.voicereadsdk.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.video.VideoPageView;

/**
 * Once the page is back in front, plays the shared player on the current page and uncovers it.
 */
public class DelayedPlayRunnable implements Runnable {

    public final SpeechVoiceTiktokMallIntroduceActivity activity;

    public DelayedPlayRunnable(SpeechVoiceTiktokMallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPageView pageView = activity.getCurrentPageView();
        if (pageView == null) {
            return;
        }
        activity.delayedRunner.cancel();
        activity.loadingView.setVisibility(View.GONE);
        pageView.coverImage.setVisibility(View.GONE);
        activity.videoPlayer.play();
    }
}
