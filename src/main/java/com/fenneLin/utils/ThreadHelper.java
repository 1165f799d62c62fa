/*
 * Shared main-looper handler; post queues work on the main thread after the given delay in
 * milliseconds.
 */
package com.fenneLin.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void post(Runnable r, long delayMillis) {
        main.postDelayed(r, delayMillis);
    }
}
