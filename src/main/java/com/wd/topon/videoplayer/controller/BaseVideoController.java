/*
 * Abstract overlay that sits above the video and fans player events out to its components. When
 * bound, the player calls setMediaPlayer, which builds a ControlWrapper and attaches every
 * registered component. After that, play state, player state, show/hide and progress are forwarded
 * to components in registration order, iterating a copy of the key set. Two Runnables posted on
 * this view time the UI: mFadeOut hides the controls 4 s after the last show or startFadeOut, and
 * mShowProgress feeds duration and position to components while playing. sPlayOnMobileNetwork is
 * shared by all instances.
 */
package com.wd.topon.videoplayer.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.wd.topon.videoplayer.player.BaseVideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制器基类：管理控制组件，分发播放状态、显示隐藏和进度
 */
public abstract class BaseVideoController extends FrameLayout {

    /**
     * 用户已同意用流量播放，本次进程内不再提示
     */
    public static boolean sPlayOnMobileNetwork;

    protected ControlWrapper mControlWrapper;
    protected boolean mShowing;
    /**
     * Delay in milliseconds before mFadeOut hides the controls.
     */
    private final int mDefaultTimeout = 4000;
    /**
     * True while mShowProgress is scheduled or running; it keeps more than one refresh loop from
     * existing.
     */
    private boolean mIsStartProgress;
    // value为true表示组件的View不在控制器里（游离组件），播放器回到IDLE时移除
    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private final Animation mShowAnim = new AlphaAnimation(0f, 1f);
    private final Animation mHideAnim = new AlphaAnimation(1f, 0f);

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        mShowAnim.setDuration(300);
        mHideAnim.setDuration(300);
    }

    protected abstract int getLayoutId();

    /**
     * 播放器绑定控制器时调用
     */
    public void setMediaPlayer(BaseVideoView player) {
        // A new wrapper is created on every binding, and components added earlier are re-attached
        // to it.
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * @param isDissociate true时组件的View不加到控制器里，由调用方放在别处
     */
    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        mControlComponents.put(component, isDissociate);
        // A component added before binding is attached later in setMediaPlayer. Each component
        // should be added once: a repeat replaces its flag, and re-adding a view that already has
        // a parent fails in addView.
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isDissociate) {
            // Index 0 places the view beneath existing children, including any inflated layout, so
            // the most recently added component is lowest; components call bringToFront when they
            // must be on top.
            addView(view, 0);
        }
    }

    protected List<IControlComponent> getControlComponents() {
        // Callers iterate this copy, so a callback that adds components does not disturb the loop
        // in progress.
        return new ArrayList<>(mControlComponents.keySet());
    }

    private void removeAllDissociateComponents() {
        // Iterator.remove is the only way to drop entries during iteration. Dissociate views were
        // never added here, so nothing needs removeView.
        Iterator<Map.Entry<IControlComponent, Boolean>> it = mControlComponents.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue()) {
                it.remove();
            }
        }
    }

    /**
     * 是否提示正在使用流量播放，返回false则直接播放
     */
    public boolean showNetWarning() {
        if (sPlayOnMobileNetwork) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The result is true only for a connected mobile network. A missing manager or no active
        // network gives false, and playback proceeds.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void setPlayState(int playState) {
        // Components hear the state first, then the subclass hook runs.
        for (IControlComponent component : getControlComponents()) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : getControlComponents()) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
                // The flag is cleared without notifying components, and pending timers are dropped
                // so nothing fires against an idle player.
                mShowing = false;
                stopProgress();
                removeCallbacks(mFadeOut);
                removeAllDissociateComponents();
                break;
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
            case BaseVideoView.STATE_ERROR:
                // hide() notifies components only if the controls were showing; the refresh loop
                // stops either way.
                hide();
                stopProgress();
                break;
        }
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        // Components are notified only on the hidden-to-shown transition; a repeat call just
        // restarts the timer. Example: show at 0 s and again at 3 s hides at 7 s.
        if (!mShowing) {
            mShowing = true;
            for (IControlComponent component : getControlComponents()) {
                component.onVisibilityChanged(true, mShowAnim);
            }
        }
        startFadeOut();
    }

    public void hide() {
        stopFadeOut();
        if (mShowing) {
            mShowing = false;
            for (IControlComponent component : getControlComponents()) {
                component.onVisibilityChanged(false, mHideAnim);
            }
        }
    }

    public void startFadeOut() {
        // Removing first keeps at most one pending fade.
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void startProgress() {
        // Returns at once when a loop already exists.
        if (mIsStartProgress) {
            return;
        }
        mIsStartProgress = true;
        post(mShowProgress);
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        mIsStartProgress = false;
        removeCallbacks(mShowProgress);
    }

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            // The loop exits if stopProgress ran between the post and this run, or if no player is
            // bound.
            if (mControlWrapper == null || !mIsStartProgress) {
                return;
            }
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent component : getControlComponents()) {
                component.setProgress(duration, position);
            }
            if (mControlWrapper.isPlaying()) {
                // The interval is scaled by speed: 2.0 gives 500 ms and 0.5 gives 2000 ms, so
                // displayed seconds advance roughly once per update.
                postDelayed(this, (long) (1000 / mControlWrapper.getSpeed()));
            } else {
                // When the player is not playing the loop ends and clears its flag, so it must be
                // restarted with startProgress, which VodControlView does on PLAYING.
                mIsStartProgress = false;
            }
        }
    };
}
