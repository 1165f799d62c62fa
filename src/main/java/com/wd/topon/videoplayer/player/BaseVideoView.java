/*
 * FrameLayout wrapping an Android MediaPlayer, its render view and an optional controller; it owns
 * the playback state machine. start() chooses a fresh start from idle, abort or error, a replay
 * after completion, or a resume. A fresh start may stop at START_ABORT for a mobile-data warning;
 * otherwise it rebuilds the MediaPlayer, adds a new render view and calls prepareAsync.
 * MediaPlayer callbacks then drive setPlayState, which stores the state and forwards it to the
 * controller and listeners. The render view and controller live in mPlayerContainer, which
 * fullscreen moves into the window's DecorView.
 */
package com.wd.topon.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wd.topon.utils.Utils;
import com.wd.topon.videoplayer.controller.BaseVideoController;
import com.wd.topon.videoplayer.render.IRenderView;
import com.wd.topon.videoplayer.render.RenderViewFactory;
import com.wd.topon.videoplayer.render.TextureRenderView;
import com.wd.topon.videoplayer.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器View，基于系统MediaPlayer
 */
public class BaseVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    // 播放状态
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    // 流量提示，等待用户确认
    public static final int STATE_START_ABORT = 8;

    // 播放器状态
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    // 画面缩放
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    protected MediaPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected IRenderView mRenderView;
    protected RenderViewFactory mRenderViewFactory;
    // 画面和控制器都在这个容器里，全屏时整体移到DecorView
    protected FrameLayout mPlayerContainer;

    protected String mUrl;
    /**
     * Pending seek position in ms. seekTo sets it while not ready, and replay may set it;
     * onPrepared applies and clears it, as do setUrl, completion and release.
     */
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected boolean mIsFullScreen;
    /**
     * Filled by onVideoSizeChanged; getVideoSize returns this same array, so callers see later
     * updates.
     */
    protected int[] mVideoSize = {0, 0};
    protected boolean mIsMute;
    protected boolean mIsLooping;
    protected float mSpeed = 1.0f;
    protected int mScreenScaleType = SCREEN_SCALE_DEFAULT;
    protected boolean mIsMirrorRotation;
    /**
     * Last percentage from onBufferingUpdate; release resets it to 0.
     */
    protected int mBufferedPercentage;

    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        // Neither stops nor starts playback; the new url is used by the next startPrepare, and the
        // reset keeps a pending seek from the old video from being applied.
        mCurrentPosition = 0;
        mUrl = url;
    }

    /**
     * 开始播放；已在播放流程中则继续播放
     */
    public void start() {
        // Example: after an error this rebuilds the player; after completion, replay(false) runs
        // with the position that onCompletion set to 0, so the video restarts from the beginning.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT
                || mCurrentPlayState == STATE_ERROR) {
            startPlay();
        } else if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            replay(false);
        } else {
            // Preparing, prepared, playing, paused, buffering and buffered land here. resume only
            // acts in a playback state while not playing, so during PREPARING it does nothing.
            resume();
        }
    }

    protected void startPlay() {
        // The network check runs only when a controller is set and the url is not local.
        if (mVideoController != null && !isLocalDataSource() && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        initPlayer();
        addDisplay();
        startPrepare();
    }

    private boolean isLocalDataSource() {
        // Any url beginning with "http", including https, is remote, and a null url is also
        // treated as remote.
        return mUrl != null && !mUrl.startsWith("http");
    }

    protected void initPlayer() {
        // The previous player is released before a new one is made, so only one MediaPlayer is
        // held.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        // AudioAttributes and setAudioAttributes exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        }
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    protected void addDisplay() {
        // A fresh render view is made for each preparation and bound to the new player; the old
        // one is removed and released first.
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }
        mRenderView = mRenderViewFactory != null ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        mRenderView.setScaleType(mScreenScaleType);
        mRenderView.getView().setScaleX(mIsMirrorRotation ? -1 : 1);
        // Index 0 keeps the picture beneath the controller inside the container.
        mPlayerContainer.addView(mRenderView.getView(), 0, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startPrepare() {
        try {
            // Failures from setDataSource or prepareAsync are caught and become STATE_ERROR.
            // PREPARING is published only once prepareAsync returns, and the player state is
            // re-sent so components learn the current mode.
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.setLooping(mIsLooping);
            float volume = mIsMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
            setPlayerState(isFullScreen() ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        } catch (Exception e) {
            L.e("setDataSource: " + e);
            setPlayState(STATE_ERROR);
        }
    }

    protected void startInPlaybackState() {
        // Called from onPrepared and resume; keeping the screen on lasts until pause, completion,
        // error or release.
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
        setKeepScreenOn(true);
    }

    public void pause() {
        // Acts only in a playback state while actually playing; otherwise it is ignored.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            startInPlaybackState();
        }
    }

    /**
     * @param resetPosition true从头播放，false从当前位置重新播放
     */
    public void replay(boolean resetPosition) {
        // The position is read before initPlayer releases the old player. In a non-playback state
        // such as error or completion, the stored mCurrentPosition is used unchanged.
        if (resetPosition) {
            mCurrentPosition = 0;
        } else if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        initPlayer();
        addDisplay();
        startPrepare();
    }

    public void release() {
        // Already idle means nothing to free. Otherwise the player and render view are released,
        // counters reset, and IDLE is published, which makes the controller drop dissociate
        // components.
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        mBufferedPercentage = 0;
        setPlayState(STATE_IDLE);
    }

    protected boolean isInPlaybackState() {
        // The playback states are therefore PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED.
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * 未准备好时记下位置，准备好后再跳转
     */
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            // MediaPlayer.seekTo takes int milliseconds.
            mMediaPlayer.seekTo((int) pos);
        } else {
            // Example: seekTo(30000) during PREPARING stores 30000, and onPrepared then seeks
            // there before starting.
            mCurrentPosition = pos;
        }
    }

    public long getDuration() {
        // Returns 0 outside playback states; VodControlView leaves its bars unchanged when it sees
        // 0.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    public void setMute(boolean isMute) {
        // The flag is also applied in startPrepare, so a mute set before playback takes effect
        // once a player exists.
        mIsMute = isMute;
        if (mMediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        // Playback parameters need API 23; below that, or outside a playback state, the speed is
        // only stored. onPrepared reapplies it, and the controller uses it for its refresh
        // interval.
        if (isInPlaybackState() && Build.VERSION.SDK_INT >= 23) {
            try {
                boolean playing = mMediaPlayer.isPlaying();
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
                // 暂停时设置速度会让MediaPlayer开始播放
                if (!playing) {
                    mMediaPlayer.pause();
                }
            } catch (Exception e) {
                // Failures are logged only; mSpeed keeps the requested value anyway.
                L.e("setSpeed: " + e);
            }
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        // The type is stored so the next addDisplay applies it to a new render view.
        if (mRenderView != null) {
            mRenderView.setScaleType(screenScaleType);
        }
    }

    public void setMirrorRotation(boolean enable) {
        mIsMirrorRotation = enable;
        if (mRenderView != null) {
            // A scaleX of -1 mirrors the picture horizontally.
            mRenderView.getView().setScaleX(enable ? -1 : 1);
        }
    }

    public Bitmap doScreenShot() {
        return mRenderView != null ? mRenderView.doScreenShot() : null;
    }

    /**
     * [0]宽 [1]高
     */
    public int[] getVideoSize() {
        return mVideoSize;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController videoController) {
        // The old controller is detached from the container before the new one is bound. Adding
        // without an index puts it last, above the render view.
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            mPlayerContainer.addView(videoController, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * 把播放器容器移到DecorView并隐藏系统栏
     */
    public void startFullScreen() {
        Activity activity = Utils.scanForActivity(getContext());
        // No-op when already fullscreen or when no Activity can be found.
        if (mIsFullScreen || activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Hides the navigation and status bars; the sticky immersive flag lets them reappear
        // briefly on swipe.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The container must leave this view first because a view can have only one parent.
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer);
        mIsFullScreen = true;
        // The flag is set before notifying, so components that query isFullScreen during the
        // callback, such as TitleView, see true.
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = Utils.scanForActivity(getContext());
        if (!mIsFullScreen || activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.removeView(mPlayerContainer);
        // Added without an index, so the container returns as the last child of this view.
        addView(mPlayerContainer);
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    protected void setPlayState(int playState) {
        // The state is stored before notifying, so callbacks that read it or call
        // isInPlaybackState see the new value. Listeners are iterated over a copy so one may add
        // listeners during the callback.
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Components see PREPARED and then, within this same call, PLAYING. Because PREPARED
        // counts as a playback state, the pending seek and the speed change below act on the real
        // player.
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo((int) mCurrentPosition);
            mCurrentPosition = 0;
        }
        // Only a non-default speed is pushed; 1.0 is what a new MediaPlayer uses.
        if (mSpeed != 1.0f) {
            setSpeed(mSpeed);
        }
        startInPlaybackState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setKeepScreenOn(false);
        // Clearing the position makes a later start, which replays, begin from 0.
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        L.e("onError: " + what + "," + extra);
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
        // Returning true tells MediaPlayer the error was handled, so it does not follow up with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end become BUFFERING and BUFFERED; both remain playback states, so
        // isPlaying and progress still work after BUFFERED even though the state is not PLAYING
        // again.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferedPercentage = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is kept for getVideoSize and passed to the render view, which needs it to apply
        // the scale type.
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        if (mRenderView != null) {
            mRenderView.setVideoSize(width, height);
        }
    }

    /**
     * 播放器状态监听
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /**
     * 只需要其中一个回调时继承它
     */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
