package com.meltara.speech.voicereadsdk.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread.
 */
public class MainThreadHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
