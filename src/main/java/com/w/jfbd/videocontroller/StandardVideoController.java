/*
 * Drives a video player from touch and device rotation. Every touch goes first to a
 * GestureDetector: a single tap shows or hides the controls, a double tap toggles play, and a
 * mostly horizontal drag builds a seek target. The drag and the release share mChangePosition and
 * mSeekPosition: onScroll fills them during the drag, and onTouchEvent applies the seek once on
 * ACTION_UP or ACTION_CANCEL. Play-state callbacks switch the loading spinner and the orientation
 * listener on and off, and that listener moves the player in and out of full screen. Player-state
 * callbacks set padding around a display cutout while in full screen.
 */
package com.w.jfbd.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.WindowInsets;
import android.widget.ProgressBar;

import com.w.jfbd.R;
import com.w.jfbd.view.MoveView;
import com.wd.topon.utils.Utils;
import com.wd.topon.videoplayer.controller.BaseVideoController;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.controller.IGestureComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 点播控制器：单击显示/隐藏控制条，双击暂停/播放，左右滑动调进度，随屏幕方向进出全屏；
 * 右上角是领取奖励的MoveView
 */
public class StandardVideoController extends BaseVideoController {

    /**
     * Found by id right after the base constructor, so the layout from getLayoutId must already be
     * inflated by then; exposed through getMoveView.
     */
    private MoveView mMoveView;
    /**
     * Visible only while the play state is STATE_BUFFERING and gone in every other state.
     */
    private ProgressBar mLoading;
    private GestureDetector mGestureDetector;
    /**
     * Created once and never replaced; onPlayStateChanged enables and disables it.
     */
    private OrientationEventListener mOrientationListener;
    /**
     * Off by default. The listener is enabled only on STATE_PLAYING while this is true; clearing
     * it later does not disable a listener that is already running.
     */
    private boolean mEnableOrientation;
    /**
     * Dragging to seek needs both this and mIsGestureEnabled to be true, plus a playback state.
     */
    private boolean mCanChangePosition = true;
    private boolean mIsGestureEnabled = true;
    /**
     * Used only when the player is full screen and the API level is 28 or higher.
     */
    private boolean mAdaptCutout;
    private boolean mIsDoubleTapTogglePlayEnabled = true;
    /**
     * True from the first accepted horizontal scroll until that gesture's ACTION_UP or
     * ACTION_CANCEL; taps never set it, so they never seek.
     */
    private boolean mChangePosition;
    /**
     * -1 means no seek is pending. Otherwise it holds the clamped target from the last onScroll,
     * in the units of getCurrentPosition.
     */
    private int mSeekPosition = -1;
    // 上次识别出的屏幕方向：0竖屏 90反向横屏 270横屏
    private int mLastOrientation = 0;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMoveView = findViewById(R.id.video_move_view);
        mLoading = findViewById(R.id.video_std_loading);
        // The detector is fed from onTouchEvent and answers through GestureListener below.
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        // Built on the application context; onOrientation finds the activity through this view's
        // own context.
        mOrientationListener = new OrientationEventListener(getContext().getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientation(orientation);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_standard_controller;
    }

    public MoveView getMoveView() {
        return mMoveView;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mIsGestureEnabled = gestureEnabled;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    public void setDoubleTapTogglePlayEnabled(boolean enabled) {
        mIsDoubleTapTogglePlayEnabled = enabled;
    }

    /**
     * Sorts the sensor angle into three bands and leaves every other angle alone, so the gaps
     * between bands act as dead zones. Readings of 340 through 20 count as portrait, 260 to 280 as
     * landscape, and 70 to 110 as reverse landscape. mLastOrientation makes each band act once on
     * entry rather than on every reading. For example, a reading of 275 after portrait enters full
     * screen and requests LANDSCAPE; a reading of 268 that follows does nothing, and 300 is
     * ignored.
     */
    private void onOrientation(int orientation) {
        Activity activity = Utils.scanForActivity(getContext());
        // ORIENTATION_UNKNOWN is what the listener reports when it cannot tell the angle, for
        // example with the device lying flat.
        if (activity == null || mControlWrapper == null || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // The portrait band wraps around 0, so it needs OR rather than AND.
        if (orientation >= 340 || orientation <= 20) {
            if (mLastOrientation != 0) {
                mLastOrientation = 0;
                // Coming back to portrait only leaves full screen; this branch requests no
                // orientation.
                if (mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
            }
        } else if (orientation >= 260 && orientation <= 280) {
            if (mLastOrientation != 270) {
                mLastOrientation = 270;
                if (!mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation >= 70 && orientation <= 110) {
            if (mLastOrientation != 90) {
                mLastOrientation = 90;
                if (!mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // The spinner is tied to buffering alone, so it is hidden again on any other state.
        mLoading.setVisibility(playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
        // States not matched here, such as paused, leave the listener as it is. Pausing therefore
        // keeps rotation handling active until idle or completion.
        if (playState == VideoView.STATE_PLAYING && mEnableOrientation) {
            mOrientationListener.enable();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mOrientationListener.disable();
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // getRootWindowInsets is null while the view is detached, and getDisplayCutout is null on
        // a screen without a cutout.
        if (playerState == VideoView.PLAYER_FULL_SCREEN && mAdaptCutout && Build.VERSION.SDK_INT >= 28) {
            // 全屏时让开刘海
            WindowInsets insets = getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                // Only the left and right insets are used, keeping the controls clear of a cutout
                // at the side in landscape.
                setPadding(cutout.getSafeInsetLeft(), 0, cutout.getSafeInsetRight(), 0);
            }
        } else {
            // Any case that does not adapt to a cutout resets all padding to 0; full screen with
            // no cutout found keeps the padding it already had.
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * With no wrapper the state counts as idle. Idle, preparing, error, completed and start-abort
     * are all outside playback, so taps and drags do nothing then.
     */
    private boolean isInPlaybackState() {
        int state = mControlWrapper == null ? VideoView.STATE_IDLE : mControlWrapper.getPlayState();
        return state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED
                || state == VideoView.STATE_PREPARED || state == VideoView.STATE_BUFFERING
                || state == VideoView.STATE_BUFFERED;
    }

    /**
     * Every event reaches the detector before the release check, so the last scroll has already
     * updated mSeekPosition when ACTION_UP commits it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mChangePosition) {
            mChangePosition = false;
            // Gesture components are told the slide ended before the seek is issued.
            for (IControlComponent component : getControlComponents()) {
                if (component instanceof IGestureComponent) {
                    ((IGestureComponent) component).onStopSlide();
                }
            }
            // Seeking only on release keeps the player from seeking on every move; resetting to -1
            // stops a later release from seeking again.
            if (mSeekPosition >= 0) {
                mControlWrapper.seekTo(mSeekPosition);
                mSeekPosition = -1;
            }
        }
        // If the detector did not consume the event, it falls through to the base class.
        return handled || super.onTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning false outside playback leaves the down event unhandled by the detector, so
         * onTouchEvent passes it to super.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return isInPlaybackState();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only when the tap is not the first half of a double tap. The tap is consumed
            // even when nothing is toggled.
            if (isInPlaybackState()) {
                mControlWrapper.toggleShowState();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Also consumed when toggling is disabled, so a double tap never reaches anything
            // else.
            if (mIsDoubleTapTogglePlayEnabled && isInPlaybackState()) {
                mControlWrapper.togglePlay();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mIsGestureEnabled || !mCanChangePosition || !isInPlaybackState() || e1 == null) {
                return false;
            }
            // Measured from where the gesture began, not from the last step, so the target follows
            // the total drag.
            float deltaX = e2.getX() - e1.getX();
            if (!mChangePosition) {
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                mChangePosition = true;
                // The controls are hidden once, when the slide starts.
                hide();
                for (IControlComponent component : getControlComponents()) {
                    if (component instanceof IGestureComponent) {
                        ((IGestureComponent) component).onStartSlide();
                    }
                }
            }
            // 滑满整个宽度调节2分钟
            int duration = (int) mControlWrapper.getDuration();
            int currentPosition = (int) mControlWrapper.getCurrentPosition();
            // One full view width equals 120000 units. For example, a 1080 px view dragged +540 px
            // at position 30000 gives 60000 + 30000 = 90000. With a duration of 80000 that is
            // clamped to 80000, and dragging -540 px at 20000 gives -40000, which is clamped to 0.
            int position = (int) (deltaX / getMeasuredWidth() * 120000 + currentPosition);
            position = Math.max(0, Math.min(position, duration));
            for (IControlComponent component : getControlComponents()) {
                if (component instanceof IGestureComponent) {
                    ((IGestureComponent) component).onPositionChange(position, currentPosition, duration);
                }
            }
            // Only recorded here; onTouchEvent seeks on release.
            mSeekPosition = position;
            return true;
        }
    }
}
