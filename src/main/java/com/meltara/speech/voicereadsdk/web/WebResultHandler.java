/*
 * Delivers a file chooser result to the web page that opened it, through a static pending callback
 * shared between whoever starts the chooser and this handler.
 */
package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Hands a picked file back to the web page that asked for it.
 */
public class WebResultHandler {

    public static final int REQUEST_FILE_CHOOSER = 5173;
    public static ValueCallback<Uri[]> pendingFileCallback;


    public WebResultHandler(Activity activity) {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False tells the caller the result is not the chooser's and must be handled elsewhere.
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return false;
        }
        if (pendingFileCallback != null) {
            pendingFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared after use so the same callback is never answered twice.
            pendingFileCallback = null;
        }
        return true;
    }
}
