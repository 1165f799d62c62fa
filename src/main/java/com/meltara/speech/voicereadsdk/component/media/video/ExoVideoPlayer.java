/*
 * Wraps one ExoPlayer behind IVideoPlayer and acts as its own Player.Listener. Playback calls are
 * passed to the player, with play preparing it first when it is still idle. Video size changes
 * become an aspect ratio that is kept and pushed to any attached ratio frame. The end of playback
 * and player errors go to the single media listener. release detaches the listener before freeing
 * the player, so no callbacks arrive afterwards.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * {@link IVideoPlayer} over ExoPlayer.
 */
public class ExoVideoPlayer implements IVideoPlayer, Player.Listener {

    public final ExoPlayer player;
    public AspectRatioFrameLayout ratioFrameLayout;
    public IMediaListener mediaListener;
    /**
     * Width over height of the last reported video size, or 0 until the player reports one.
     */
    public float aspectRatio;

    public ExoVideoPlayer(Context context) {
        // The application context keeps the player from holding on to an Activity.
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        player.addListener(this);
    }

    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout ratioFrameLayout) {
        this.ratioFrameLayout = ratioFrameLayout;
        // A frame attached after the video size is known gets the stored ratio at once. Before
        // that, onVideoSizeChanged sets it later.
        if (ratioFrameLayout != null && aspectRatio > 0) {
            ratioFrameLayout.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void attachSurface(SurfaceHolder surfaceHolder) {
        player.setVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    @Override
    public void setMediaListener(IMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void setMediaUrl(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
    }

    @Override
    public void addMediaUrl(String url) {
        player.addMediaItem(MediaItem.fromUri(url));
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public boolean isPrepare() {
        // True once prepare has been called and the player has not gone back to idle, that is
        // while buffering, ready or ended.
        return player.getPlaybackState() != Player.STATE_IDLE;
    }

    @Override
    public boolean canPlay() {
        return player.getMediaItemCount() > 0;
    }

    @Override
    public void play() {
        // Prepares on demand, so callers may call play without calling prepare first.
        if (!isPrepare()) {
            player.prepare();
        }
        player.play();
    }

    @Override
    public boolean pause() {
        // Returns whether playback was running before the pause, so a caller can tell if there is
        // anything to resume.
        boolean playing = player.isPlaying();
        player.pause();
        return playing;
    }

    @Override
    public void replay() {
        // After the end, playback restarts from 0. In any other state it resumes from the current
        // position.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        play();
    }

    @Override
    public void release() {
        player.removeListener(this);
        player.release();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public void seekToDefaultPosition(int index) {
        player.seekToDefaultPosition(index);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // A height of 0 would divide by zero, so those size reports are ignored and the previous
        // ratio stays.
        if (videoSize.height > 0) {
            // Non-square pixels are scaled in. For example, 1920 by 1080 with a pixel ratio of 1
            // gives about 1.78.
            aspectRatio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
            if (ratioFrameLayout != null) {
                ratioFrameLayout.setAspectRatio(aspectRatio);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Only the ENDED state is reported as an end. Buffering, ready and idle changes are
        // dropped.
        if (playbackState == Player.STATE_ENDED && mediaListener != null) {
            mediaListener.onPlayEnd();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (mediaListener != null) {
            mediaListener.onPlayError();
        }
    }
}
