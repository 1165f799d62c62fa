/*
 * Sets the layout from getLayoutResId, then calls initView, and ties mVideoView to the Activity
 * lifecycle by pausing, resuming and releasing it.
 */
package com.w.jfbd.ty;

import android.os.Bundle;

import com.wd.topon.videoplayer.player.VideoView;

/**
 * 播放页基类 布局由 getLayoutResId 给出，mVideoView 随页面暂停、恢复、释放
 */
public abstract class BaseActivity<T extends VideoView> extends MyBaseActivity {

    /**
     * Assigned by subclasses, usually in initView; the lifecycle methods do nothing while it is
     * null.
     */
    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so that subclasses can look up views there, including
        // mVideoView.
        setContentView(getLayoutResId());
        initView();
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releases the player when the Activity is destroyed; a player assigned after this
            // point is never released here.
            mVideoView.release();
        }
    }
}
