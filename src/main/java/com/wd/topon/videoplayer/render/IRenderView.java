/*
 * Contract for a view that draws player frames: it is attached to a MediaPlayer, sized and scaled,
 * captured as a Bitmap and released.
 */
package com.wd.topon.videoplayer.render;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

/**
 * 渲染视频画面的View
 */
public interface IRenderView {

    /**
     * 把画面交给播放器
     */
    void attachToPlayer(MediaPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaleType(int scaleType);

    View getView();

    Bitmap doScreenShot();

    void release();
}
