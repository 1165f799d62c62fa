/*
 * Uses an atomic flag to report at most one end or error to the media listener until reset is
 * called. A repeated end, or an error after the end, is dropped.
 */
package com.meltara.speech.voicereadsdk.player;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns player events into one end-or-error call on the media listener per media.
 */
public class PlayerEventListener implements Player.Listener {

    public IMediaListener mediaListener;
    public final AtomicBoolean notified = new AtomicBoolean(false);

    public PlayerEventListener(IMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setMediaListener(IMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Call this before new media plays; otherwise its end or error is not reported.
     */
    public void reset() {
        notified.set(false);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The compareAndSet check comes last, so while the listener is null the flag stays unset
        // and a listener set later can still be told.
        if (playbackState == Player.STATE_ENDED && mediaListener != null && notified.compareAndSet(false, true)) {
            mediaListener.onPlayEnd();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (mediaListener != null && notified.compareAndSet(false, true)) {
            mediaListener.onPlayError();
        }
    }
}
