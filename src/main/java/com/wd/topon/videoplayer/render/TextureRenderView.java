/*
 * Draws MediaPlayer frames on a TextureView and measures itself from the video size and a scale
 * mode. The texture callback wraps the first SurfaceTexture in a Surface and gives it to the
 * player, whichever of that callback and attachToPlayer comes first. Returning false from the
 * destroyed callback keeps both objects across detach until release() frees them.
 */
package com.wd.topon.videoplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.wd.topon.videoplayer.player.BaseVideoView;

/**
 * TextureView渲染，按缩放类型测量自身大小
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private int mVideoWidth;
    private int mVideoHeight;
    private int mScaleType = BaseVideoView.SCREEN_SCALE_DEFAULT;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mPlayer;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void attachToPlayer(MediaPlayer player) {
        mPlayer = player;
        // Before the texture exists the surface is null, and onSurfaceTextureAvailable hands it to
        // the player later.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so the previous size, or the fill-parent fallback, stays
        // in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Bitmap doScreenShot() {
        return getBitmap();
    }

    @Override
    public void release() {
        if (mSurface != null) {
            // Nulling both fields lets the next available callback build a fresh pair and makes a
            // second release a no-op.
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a known video size or offered space, or in match-parent mode, the view takes the
        // spec sizes as given.
        if (mVideoWidth == 0 || mVideoHeight == 0 || width == 0 || height == 0
                || mScaleType == BaseVideoView.SCREEN_SCALE_MATCH_PARENT) {
            setMeasuredDimension(width, height);
            return;
        }
        float ratio;
        switch (mScaleType) {
            case BaseVideoView.SCREEN_SCALE_ORIGINAL:
                setMeasuredDimension(mVideoWidth, mVideoHeight);
                return;
            case BaseVideoView.SCREEN_SCALE_16_9:
                ratio = 16f / 9f;
                break;
            case BaseVideoView.SCREEN_SCALE_4_3:
                ratio = 4f / 3f;
                break;
            default:
                ratio = (float) mVideoWidth / mVideoHeight;
                break;
        }
        // For a 1080x1920 view and a 16:9 video, 1.778 > 0.5625, so the video counts as wider than
        // the view.
        boolean widerThanView = ratio > (float) width / height;
        if (mScaleType == BaseVideoView.SCREEN_SCALE_CENTER_CROP) {
            // 铺满，超出部分裁掉
            if (widerThanView) {
                // In that case crop keeps height 1920 and widens to 3413, overflowing sideways.
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        } else {
            // 完整显示，留黑边
            if (widerThanView) {
                // In that case fit keeps width 1080 and sets height to 607, leaving bars above and
                // below.
                height = (int) (width / ratio);
            } else {
                width = (int) (height * ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // On reattach the kept texture is set back instead of wrapping the new one, so the Surface
        // the player already holds stays valid.
        if (mSurfaceTexture != null) {
            setSurfaceTexture(mSurfaceTexture);
        } else {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            if (mPlayer != null) {
                mPlayer.setSurface(mSurface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 自己管理SurfaceTexture，移动到别的父View时画面不丢
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
