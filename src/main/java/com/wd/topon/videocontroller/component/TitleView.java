/*
 * Top bar for fullscreen, holding a title and a back button that leaves fullscreen. Its visibility
 * follows two inputs. Controller show/hide calls arrive through onVisibilityChanged, which is
 * ignored outside fullscreen. Player-state changes show the bar on entering fullscreen only if the
 * controls are currently showing, and hide it otherwise. Idle, abort, preparing, error and
 * completion also hide it.
 */
package com.wd.topon.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wd.topon.R;
import com.wd.topon.utils.Utils;
import com.wd.topon.videoplayer.controller.ControlWrapper;
import com.wd.topon.videoplayer.controller.IControlComponent;
import com.wd.topon.videoplayer.player.VideoView;

/**
 * 全屏时的标题栏，返回键退出全屏
 */
public class TitleView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mTitleContainer;
    private final TextView mTitle;

    public TitleView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.video_title_view, this, true);
        mTitleContainer = findViewById(R.id.video_title_container);
        mTitle = findViewById(R.id.video_title);
        findViewById(R.id.video_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap acts only when an Activity is found from the context and the player
                // is fullscreen; otherwise it does nothing.
                Activity activity = Utils.scanForActivity(getContext());
                if (activity != null && mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // 只在全屏时显示
        if (!mControlWrapper.isFullScreen()) {
            // Returning early keeps the bar GONE in normal mode even while the rest of the
            // controls are shown.
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            // The fade runs on the inner container rather than on this view, so the bar's contents
            // animate while the view's own visibility switches at once.
            mTitleContainer.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_START_ABORT
                || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Example: if the controls are showing when fullscreen starts, the bar appears at
            // once; if they are hidden, it stays GONE until the next show().
            setVisibility(mControlWrapper.isShowing() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }
}
