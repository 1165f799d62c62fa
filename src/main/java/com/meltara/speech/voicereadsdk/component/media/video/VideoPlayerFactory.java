package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * Creates media players; its class is the lock of player creation. obtain hands out one shared
 * player, create a page's own.
 */
public class VideoPlayerFactory {

    public static IVideoPlayer sharedPlayer;

    public static IVideoPlayer create(Context context) {
        synchronized (VideoPlayerFactory.class) {
            return new ExoVideoPlayer(context);
        }
    }

    public static IVideoPlayer obtain(Context context) {
        synchronized (VideoPlayerFactory.class) {
            if (sharedPlayer == null) {
                sharedPlayer = new ExoVideoPlayer(context);
            }
            return sharedPlayer;
        }
    }

    /** Detaches the surface; a page's own player is released, the shared one only paused. */
    public static void release(IVideoPlayer player, SurfaceHolder surfaceHolder) {
        if (player == null) {
            return;
        }
        player.attachSurface(null);
        if (player == sharedPlayer) {
            player.pause();
        } else {
            player.release();
        }
    }

    public static void bindSurface(IVideoPlayer player, SurfaceHolder surfaceHolder) {
        if (player != null) {
            player.attachSurface(surfaceHolder);
        }
    }
}
