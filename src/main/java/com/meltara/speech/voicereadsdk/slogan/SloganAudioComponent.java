package com.meltara.speech.voicereadsdk.slogan;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Shows the ad name and the guide icons and plays the slogan audio once; the step ends when the
 * audio ends or fails.
 */
public class SloganAudioComponent extends ComponentItem implements IMediaListener {

    public final LinearLayout adInfoLayout;
    public final IAudioStrategy audioStrategy;
    public final String audioUrl;
    /** Set while the slogan plays; a finished step leaves the shared player to the page that uses it now. */
    public boolean playing;

    public SloganAudioComponent(Activity activity, LinearLayout adInfoLayout, ViewGroup guideContainer, IAudioStrategy audioStrategy, String audioUrl) {
        this.adInfoLayout = adInfoLayout;
        this.audioStrategy = audioStrategy;
        this.audioUrl = audioUrl;
    }

    @Override
    public void start() {
        adInfoLayout.setAlpha(0f);
        adInfoLayout.animate().alpha(1f).setDuration(300).start();
        if (TextUtils.isEmpty(audioUrl)) {
            finish();
            return;
        }
        playing = true;
        audioStrategy.setMediaListener(this);
        audioStrategy.play(audioUrl);
    }

    @Override
    public void onPlayEnd() {
        playing = false;
        finish();
    }

    @Override
    public void onPlayError() {
        onPlayEnd();
    }

    @Override
    public void pause() {
        audioStrategy.pause();
    }

    @Override
    public void resume() {
        audioStrategy.replay();
    }

    @Override
    public void release() {
        audioStrategy.clearMediaListener(this);
        if (playing) {
            audioStrategy.stop();
        }
    }
}
