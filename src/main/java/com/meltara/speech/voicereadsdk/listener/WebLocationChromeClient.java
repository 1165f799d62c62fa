/*
 * Chrome client that answers the page's file picker by starting the chooser intent built from the
 * web view's parameters. Until the result comes back, the callback waits in WebResultHandler's
 * static pendingFileCallback under REQUEST_FILE_CHOOSER.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.web.WebResultHandler;

/**
 * Lets the web landing page pick files.
 */
public class WebLocationChromeClient extends WebChromeClient {

    public final Activity activity;

    public WebLocationChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is stored before the chooser starts, so it is in place when the result
        // arrives.
        WebResultHandler.pendingFileCallback = filePathCallback;
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), WebResultHandler.REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            // With no app to pick files, the stored callback is dropped, and false tells the web
            // view that no chooser was shown.
            WebResultHandler.pendingFileCallback = null;
            return false;
        }
    }
}
