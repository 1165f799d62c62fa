/*
 * Wraps one Android MediaPlayer behind the VideoPlayer interface and registers itself for all of
 * that player's callbacks. Each control method forwards to MediaPlayer inside a try block that
 * prints and swallows any exception. The recorded state changes only when the call returns
 * normally, so a rejected call leaves getState unchanged. setState records each state, logs it,
 * sets scale-to-fit on PREPARED and notifies the StateListener. While playback runs, a Handler
 * polls the position for the ProgressListener until pause, stop or release cancels it.
 */
package com.ixvovo.openadsdk.player.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.player.InsightPlayerError;

import java.util.Map;

public final class InsightMediaPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        VideoPlayer {

    /**
     * Created once per instance. reset returns it to idle for reuse, while release ends it for
     * good.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private String dataSourceUrl = "";

    /**
     * MediaPlayer has no volume getter, so getVolume reports this copy, which starts at full
     * volume 1.0 and changes only after a successful setVolume.
     */
    private float volume = 1.0f;


    private BufferingListener bufferingListener;
    private ErrorListener errorListener;
    /**
     * Package-private and read by the progress Handler on each tick; a null value just skips that
     * report.
     */
    ProgressListener progressListener;
    private VideoSizeListener videoSizeListener;
    private StateListener stateListener;

    /**
     * Latest buffering percentage received by onBufferingUpdate.
     */
    private int bufferPercent;
    /**
     * Serves as the Message.what code for progress ticks, not as a delay; the tick interval is the
     * 500 ms used in handleMessage.
     */
    private final static int PROGRESS_REFRESH_TIME = 100;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this player, so
     * ticks and progress callbacks run on that thread.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_REFRESH_TIME) {
                int currentPosition = InsightMediaPlayer.this.mediaPlayer.getCurrentPosition();
                if (InsightMediaPlayer.this.progressListener != null) {

                    InsightMediaPlayer.this.progressListener.onProgress(currentPosition);
                }

                // Clearing queued ticks before scheduling the next keeps at most one pending, so
                // reports repeat every 500 ms until stopProgressUpdates removes them.
                removeMessages(PROGRESS_REFRESH_TIME);
                sendMessageDelayed(obtainMessage(PROGRESS_REFRESH_TIME), 500);
            }
        }
    };


    private boolean ready = true;

    /**
     * Last state passed to setState; it starts as IDLE, matching a newly created MediaPlayer.
     */
    private PlayerState state = PlayerState.IDLE ;

    public InsightMediaPlayer() {
        // Callbacks are registered before any data source is set; each one feeds setState or a
        // listener.
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    private void setState(PlayerState state) {
        AdLog.log("FantiPlayer", state.name());
        this.state = state;
        if (state == PlayerState.PREPARED) {
            // setVideoScalingMode exists from API 16 (Jelly Bean), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }
        // The field is updated first, so a listener that calls getState sees the new state.
        if (stateListener != null) {
            stateListener.onStateChanged(this, state);
        }
    }
    private void stopProgressUpdates() {
        this.progressHandler.removeMessages(PROGRESS_REFRESH_TIME);
    }

    @Override
    public void start() {
        try {
            this.mediaPlayer.start();
            setState(PlayerState.STARTED);
            // Any pending tick is cleared and one immediate tick is sent, so progress reports
            // start at once and only one chain of ticks runs, even if start is called twice.
            stopProgressUpdates();
            //开启定时刷新进度
            progressHandler.obtainMessage(PROGRESS_REFRESH_TIME).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float volume) {
        try {
            // Applies the same level to the left and right channels; the field is updated only if
            // the call succeeds.
            mediaPlayer.setVolume(volume, volume);
            this.volume = volume;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        try {
            // API 26 (O) adds the mode overload, where SEEK_CLOSEST seeks to the nearest frame
            // rather than a sync frame. Older APIs take an int, so the long is narrowed; for
            // example, 5000L becomes 5000 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
            } else {
                this.mediaPlayer.seekTo((int) positionMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        try {
            // The headers go out with requests for network URIs. The state becomes INITIALIZED
            // only if MediaPlayer accepts the source.
            this.mediaPlayer.setDataSource(context, uri, headers);
            setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            this.mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setDataSourceUrl(String source) {
        try {
            // Same as setDataSource, but takes a path or URL string and sends no headers.
            this.mediaPlayer.setDataSource(source);
            setState(PlayerState.INITIALIZED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            // Returns at once. PREPARED arrives later through onPrepared, or ERROR arrives through
            // onError.
            this.mediaPlayer.prepareAsync();
            setState(PlayerState.PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void pause() {
        try {
            this.mediaPlayer.pause();
            setState(PlayerState.PAUSED);
            // Progress ticks are cancelled so no reports go out while paused; start restarts them.
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            this.mediaPlayer.stop();
            // After stop, MediaPlayer must be prepared again before start can succeed.
            setState(PlayerState.STOPPED);
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void release() {
        try {
            // Ticks are cancelled first, so no queued tick reaches the player after it is
            // released.
            stopProgressUpdates();
            this.mediaPlayer.release();
            setState(PlayerState.END);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        try {
            this.mediaPlayer.reset();
            // Returns the player to IDLE, so a new data source can be set.
            setState(PlayerState.IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isPlaying() {
        try {
            // Falls back to false when MediaPlayer throws.
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public long getCurrentPosition() {
        try {
            // This getter and the three below it return 0 when MediaPlayer throws, so callers
            // cannot tell a failure from a real zero.
            return this.mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    @Override
    public long getDuration() {
        try {
            return this.mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        try {
            return this.mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        try {
            return this.mediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public PlayerState getState() {
        return this.state;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // Stores the buffered percentage, from 0 to 100, reported while streaming.
        this.bufferPercent = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback reached the end. The progress chain keeps polling until pause, stop or release.
        setState(PlayerState.COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Logs both codes, moves to ERROR and tells the listener. Returning true marks the error
        // as handled, so MediaPlayer does not also call onCompletion.
        AdLog.log("InsightPlayer", "onError , what = " + what + " , extra = " + extra);
        setState(PlayerState.ERROR);
        if (this.errorListener != null) {
            this.errorListener.onError(this, new InsightPlayerError("playerError", what, extra));
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.bufferingListener != null) {
            // Only MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END are reported.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                this.bufferingListener.onBufferingStateChanged(PlayerBufferingState.BUFFERING_START);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                this.bufferingListener.onBufferingStateChanged(PlayerBufferingState.BUFFERING_END);
            }
        }
        // Always reports the info as unhandled to MediaPlayer.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Reached asynchronously after prepareAsync; setState also applies the scaling mode at
        // this point.
        setState(PlayerState.PREPARED);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int w, int h) {
        // MediaPlayer may pass 0 for both dimensions when there is no video or its size is not yet
        // known.
        if (this.videoSizeListener != null) {
            this.videoSizeListener.onVideoSize(w, h);
        }
    }
}
