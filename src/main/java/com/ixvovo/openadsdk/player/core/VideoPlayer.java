/*
 * Abstracts a video player: setting a data source, surface and listeners, then moving through a
 * prepare, start, pause, stop and release lifecycle, with queries for position, volume and state.
 * InsightMediaPlayer implements it over Android's MediaPlayer, so calls must follow that order:
 * set a source, call prepareAsync, wait for PREPARED, then call start.
 */
package com.ixvovo.openadsdk.player.core;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

public interface VideoPlayer {
    void start();

    void setVolume(float volume);

    void seekTo(long position);

    void setDataSource(Context context, Uri uri, Map<String, String> headers);

    void setSurface(Surface surface);

    void setBufferingListener(BufferingListener listener);

    void setErrorListener(ErrorListener listener);

    void setProgressListener(ProgressListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setStateListener(StateListener listener);

    void setDataSourceUrl(String url);

    void prepareAsync();

    void pause();

    void stop();

    void release();

    void reset();

    float getVolume();

    boolean isPlaying();

    boolean isReady();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    PlayerState getState();
}
