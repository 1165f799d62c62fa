/*
 * Receives the playback position in milliseconds, about every 500 ms while playing.
 */
package com.ixvovo.openadsdk.player.core;

public interface ProgressListener {
    void onProgress(int progress);
}
