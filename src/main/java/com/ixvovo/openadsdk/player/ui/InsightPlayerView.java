/*
 * Hosts a full-size TextureView and connects its Surface to an InsightMediaPlayer, relaying the
 * player's state and progress callbacks to listeners set on this view. The surface and the player
 * may arrive in either order; whichever comes second attaches the Surface to the player. Playback
 * calls pass through only once a player is set and otherwise do nothing.
 */
package com.ixvovo.openadsdk.player.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.ixvovo.openadsdk.player.core.InsightMediaPlayer;
import com.ixvovo.openadsdk.player.core.PlayerState;
import com.ixvovo.openadsdk.player.core.ProgressListener;
import com.ixvovo.openadsdk.player.core.StateListener;
import com.ixvovo.openadsdk.player.core.VideoPlayer;

/**
 * Video surface for an InsightMediaPlayer. Reports COVERED once the first frame is on screen.
 */
public class InsightPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    /**
     * Null until setInsightPlayer; every pass-through method checks it.
     */
    private InsightMediaPlayer player;
    private StateListener stateListener;
    private ProgressListener progressListener;
    /**
     * Wraps the current texture; null before the texture is available and after it is destroyed.
     */
    private Surface surface;
    /**
     * Keeps COVERED to one report per player set through setInsightPlayer.
     */
    private boolean covered;

    public InsightPlayerView(Context context) {
        this(context, null);
    }

    public InsightPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnVideoStateChangeListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void setOnVideoPositionListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setInsightPlayer(InsightMediaPlayer player) {
        this.player = player;
        covered = false;
        // The view's listener fields are read when each event arrives, so listeners set on the
        // view after this call still receive events; player must be non-null here.
        player.setStateListener(new StateListener() {
            @Override
            public void onStateChanged(VideoPlayer videoPlayer, PlayerState state) {
                if (stateListener != null) {
                    stateListener.onStateChanged(videoPlayer, state);
                }
            }
        });
        player.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(int millisecond) {
                if (progressListener != null) {
                    progressListener.onProgress(millisecond);
                }
            }
        });
        // Covers the case where the texture became available before the player was set.
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSourceUrl(url);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void prepare() {
        if (player != null) {
            player.prepareAsync();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Created here and released in onSurfaceTextureDestroyed, so the view owns this Surface.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is pointed away from the surface before that surface is released below.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // Fires on the first frame update once a player and a state listener both exist; if no
        // listener is set yet, covered stays false and a later frame reports it.
        if (!covered && player != null && stateListener != null) {
            covered = true;
            stateListener.onStateChanged(player, PlayerState.COVERED);
        }
    }
}
