/*
 * Wraps one ExoPlayer behind IAudioStrategy: init builds the player once, setMediaListener
 * attaches a PlayerEventListener that relays player events to an IMediaListener, and setMediaUrl
 * builds an HTTP progressive source and prepares it. The player, the listener and the current URL
 * are state shared by every method. Most methods use player directly, so init must run first
 * because player is only created there. After release the player is released and the context
 * cleared, so a later init builds a fresh player.
 */
package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.player.PlayerEventListener;

/**
 * 封装了Exo的{@link IAudioStrategy}
 */
public class ExoAudioStrategy implements IAudioStrategy {
    public Context context;
    public SimpleExoPlayer player;
    public PlayerEventListener playerListener;
    public AudioAttributes audioAttributes;
    public String mediaUrl;

    @Override
    public void clearMediaListener(IMediaListener listener) {
        if (playerListener != null && playerListener.mediaListener == listener) {
            playerListener.setMediaListener(null);
        }
    }

    @Override
    public void init(Context context) {
        // Only the first call builds the player; later calls keep it, detach any listener and swap
        // the stored context.
        if (this.context == null) {
            this.context = context;
            audioAttributes = new AudioAttributes.Builder()
                    .setContentType(C.CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build();
            player = new SimpleExoPlayer.Builder(this.context).build();
            // The false argument means the player does not manage audio focus itself.
            player.setAudioAttributes(audioAttributes, false);
            //耳机拔出时 不自动暂停
            player.setHandleAudioBecomingNoisy(false);

        } else {
            // After re-init the caller must call setMediaListener again to receive events.
            if (playerListener != null) {
                player.removeListener(playerListener);
                playerListener = null;
            }
            this.context = context;
        }
    }

    @Override
    public void setMediaListener(IMediaListener mediaListener) {
        // The first non-null listener creates and registers the PlayerEventListener; later calls
        // only retarget it, so passing null afterwards leaves it registered with no target.
        if (playerListener == null) {
            if (mediaListener != null) {
                playerListener = new PlayerEventListener(mediaListener);
                player.addListener(playerListener);
            }
        } else {
            playerListener.mediaListener = mediaListener;
            // Clears the notified flag so the new target starts fresh.
            playerListener.notified.set(false);
        }
    }

    @Override
    public void setMediaUrl(String mediaUrl) {
        if (playerListener != null) {
            // The listener is reset before the new source is loaded so state from the previous URL
            // does not carry over.
            playerListener.reset();
        }
        ProgressiveMediaSource audioSource;
        // With no context, because init never ran or release cleared it, no source can be built,
        // and the listener instead gets an unexpected-error exception of type 1003.
        if (context == null) {
            audioSource = null;
        } else {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter,
                    new DefaultHttpDataSource.Factory()
                            .setUserAgent("exoplayer-codelab")
                            .setConnectTimeoutMs(15000)
                            .setReadTimeoutMs(15000)
                            .setAllowCrossProtocolRedirects(true));
            audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder().setUri(mediaUrl).build());
        }
        if (audioSource == null) {
            if (playerListener != null) {
                playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(new RuntimeException(), 1003));
            }
        } else {
            // The URL is recorded only when a source was actually prepared, so after a failure
            // getCurrentPlayUrl still returns the previous URL.
            this.mediaUrl = mediaUrl;
            player.setMediaSource(audioSource);
            player.prepare();
        }
    }

    @Override
    public boolean canPlay() {
        int state = player.getPlaybackState();
        // STATE_IDLE is the state before prepare and after stop or error, so true means a source
        // is loaded.
        return state != SimpleExoPlayer.STATE_IDLE;
    }

    @Override
    public String getCurrentPlayUrl() {
        return mediaUrl;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean pause() {
        // The result tells the caller whether playback had been requested before this pause.
        boolean playWhenReady = player.getPlayWhenReady();
        player.pause();
        return playWhenReady;
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void play(String mediaUrl) {
        // Only an actively playing player is stopped; setMediaUrl then replaces the source, and
        // play starts it once it is ready.
        if (player.isPlaying()) {
            player.stop();
        }
        setMediaUrl(mediaUrl);
        player.play();
    }

    @Override
    public void release(Context context) {
        // Only the context given to init can release; any other context, including an Activity
        // when the provider stored the application context, is ignored.
        if (this.context == context) {
            if (playerListener != null) {
                player.removeListener(playerListener);
                playerListener = null;
            }
            player.release();
            this.context = null;
        }
    }

    @Override
    public void replay() {
        @SimpleExoPlayer.PlaybackSuppressionReason int playbackSuppressionReason =
                player.getPlaybackSuppressionReason();
        // Playback held back by a transient audio focus loss is not restarted by this call.
        if (!player.isPlaying() &&
                playbackSuppressionReason != ExoPlayer.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
            player.play();
        }
    }

    @Override
    public void setDeviceMuted(boolean isMuted) {
        // Muting uses player volume, 0 or 1, not the device volume.
        player.setVolume(isMuted ? 0f : 1f);
    }

    @Override
    public void setRepeatMode(int modeOff) {
        player.setRepeatMode(modeOff);
    }

    @Override
    public void stop() {
        // The URL is cleared even when the player is not playing and so is not stopped.
        mediaUrl = null;
        if (player.isPlaying()) {
            player.stop();
        }
    }

}
