/*
 * Listens to the mall page's video player and makes the cover image of the current page visible
 * again when playback ends or fails. The page is looked up on each event, so the listener always
 * acts on whichever page is current.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.video.VideoPageView;

/**
 * Covers the current mall page again when its video ends or fails.
 */
public class VideoMediaListener implements IMediaListener {

    public final SpeechVoiceTiktokMallIntroduceActivity activity;

    public VideoMediaListener(SpeechVoiceTiktokMallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayEnd() {
        VideoPageView pageView = activity.getCurrentPageView();
        // No page may be current, and then nothing changes.
        if (pageView != null) {
            pageView.coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayError() {
        // An error takes the same path as a normal end.
        onPlayEnd();
    }
}
