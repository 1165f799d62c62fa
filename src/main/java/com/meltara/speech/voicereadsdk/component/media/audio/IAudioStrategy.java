/*
 * Contract of an audio player. It takes a media URL, plays, pauses, stops and replays it, reports
 * position and duration, and takes an IMediaListener for the end or failure of play.
 */
package com.meltara.speech.voicereadsdk.component.media.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

/**
 * An audio player.
 */
public interface IAudioStrategy {

    void clearMediaListener(IMediaListener listener);

    void init(Context context);

    void setMediaListener(IMediaListener mediaListener);

    void setMediaUrl(String mediaUrl);

    boolean canPlay();

    String getCurrentPlayUrl();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    boolean pause();

    void play();

    void play(String mediaUrl);

    void release(Context context);

    void replay();

    void setDeviceMuted(boolean isMuted);

    void setRepeatMode(int modeOff);

    void stop();
}
