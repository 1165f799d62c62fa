/*
 * Inflates one full-size page of the live pager with a texture surface, aspect frame and cover. It
 * takes the video player from its host, which must be SpeechVoiceLiveVideoV2Activity or the cast
 * fails. onSelected hides the cover, onExit shows it again, and release only pauses the player.
 */
package com.meltara.speech.voicereadsdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * One page of the live stream pager: the shared player's surface under a cover that hides while
 * the page is selected.
 */
public class VideoItemView extends FrameLayout {

    public final IVideoPlayer videoPlayer;
    public final TextureView textureView;
    public final AspectRatioFrameLayout ratioFrameLayout;
    public final ImageView coverImage;

    public VideoItemView(Activity activity) {
        super(activity);
        // Every page asks the host for its player, so pages of one host use whatever instance
        // getVideoPlayer returns.
        videoPlayer = ((SpeechVoiceLiveVideoV2Activity) activity).getVideoPlayer();
        // Match-parent RecyclerView params make each page fill the pager.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(activity).inflate(R.layout.xlx_voice_item_live_video, this, true);
        textureView = findViewById(R.id.xlx_voice_texture_view);
        ratioFrameLayout = findViewById(R.id.xlx_voice_ratio_frame);
        coverImage = findViewById(R.id.xlx_voice_iv_cover);
    }

    public void onSelected() {
        coverImage.setVisibility(View.GONE);
    }

    /** Pauses the shared player. */
    public void release() {
        // Only pauses; the cover stays as it is until onExit.
        videoPlayer.pause();
    }

    /** Covers the page again. */
    public void onExit() {
        coverImage.setVisibility(View.VISIBLE);
    }
}
