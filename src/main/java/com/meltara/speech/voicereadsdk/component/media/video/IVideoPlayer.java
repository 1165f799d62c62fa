package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * Video player of the landing pages: plays a list of media URLs onto a surface, and sizes a
 * ratio frame to the video.
 */
public interface IVideoPlayer {

    void attachRatioFrameLayout(AspectRatioFrameLayout ratioFrameLayout);

    void attachSurface(SurfaceHolder surfaceHolder);

    void setVideoTextureView(TextureView textureView);

    void setMediaListener(IMediaListener mediaListener);

    void setMediaUrl(String url);

    void addMediaUrl(String url);

    void setRepeatMode(int repeatMode);

    void prepare();

    boolean isPrepare();

    boolean canPlay();

    void play();

    boolean pause();

    void replay();

    void release();

    void seekTo(long position);

    void seekToDefaultPosition(int index);

    long getCurrentPosition();

    float getAspectRatio();
}
