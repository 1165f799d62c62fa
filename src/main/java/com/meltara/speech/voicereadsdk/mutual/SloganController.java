/*
 * Holds the slogan page's shared pieces: the timer text view, the ad's read-package config, an
 * audio player and a guide overlay. Its listeners read and drive these pieces.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.app.Activity;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPackageConfig;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.guide.GuideOverlay;

/**
 * The slogan page's guide: the overlay, the reading settings and the guide audio.
 */
public class SloganController {

    public final Activity activity;
    public final TextView timerView;
    public final ReadPackageConfig config;
    public final IAudioStrategy audioPlayer;
    /**
     * Not final, because reset swaps it, so listeners must read controller.guide when they use it
     * rather than keep a copy.
     */
    public GuideOverlay guide;

    public SloganController(Activity activity, TextView timerView, AdvertDistributeDetails details) {
        this.activity = activity;
        this.timerView = timerView;
        config = details.getReadPackageConfig();
        audioPlayer = AudioStrategyProvider.getAudioStrategy(activity);
        guide = new GuideOverlay(activity);
    }

    /** A fresh overlay, the old one closed. */
    public void reset() {
        // The old overlay is dismissed before the field is overwritten, because after that nothing
        // here refers to it.
        guide.dismiss();
        guide = new GuideOverlay(activity);
    }
}
