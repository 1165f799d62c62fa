/*
 * Wraps another IRenderView and forwards every call to it except scaling. setVideoSize picks the
 * scale itself, cropping to fill for portrait video and using the default for landscape or square
 * video. Calls to setScaleType from outside are ignored, so this choice cannot be overridden.
 */
package com.w.jfbd.render;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import com.wd.topon.videoplayer.player.VideoView;
import com.wd.topon.videoplayer.render.IRenderView;

/**
 * 竖屏视频铺满裁剪，横屏视频完整显示；外部设置的缩放类型不生效
 */
public class TikTokRenderView implements IRenderView {

    /**
     * Every drawing, screenshot and release call is delegated to this view.
     */
    private final IRenderView mProxyRenderView;

    TikTokRenderView(IRenderView renderView) {
        mProxyRenderView = renderView;
    }

    @Override
    public void attachToPlayer(MediaPlayer player) {
        mProxyRenderView.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so a zero size reported before the video size is known
        // changes nothing.
        if (videoWidth > 0 && videoHeight > 0) {
            mProxyRenderView.setVideoSize(videoWidth, videoHeight);
            // Example: 720x1280 is portrait, so it is centre-cropped; 1920x1080 or 1080x1080 keep
            // the default scale.
            mProxyRenderView.setScaleType(videoHeight > videoWidth
                    ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
        }
    }

    /**
     * Left empty on purpose so the scale chosen in setVideoSize stays in effect.
     */
    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public View getView() {
        return mProxyRenderView.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return mProxyRenderView.doScreenShot();
    }

    @Override
    public void release() {
        mProxyRenderView.release();
    }
}
