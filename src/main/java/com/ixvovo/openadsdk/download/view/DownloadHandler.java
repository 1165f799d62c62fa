/*
 * Handler bound to the main looper, so messages sent from any thread reach the callback on the
 * main thread.
 */
package com.ixvovo.openadsdk.download.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler that passes messages to the download page.
 */
public final class DownloadHandler extends Handler {

    private final HandlerCallback callback;

    public DownloadHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message is passed on unchanged; the callback given to the constructor must not be
        // null.
        callback.handleMessage(msg);
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
