package com.ixvovo.openadsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Landing-page web view; remembers whether a page may hand over to another app.
 */
public class SplashAdWebView extends WebView {

    public boolean allowedToCallExternalApp = false;

    public SplashAdWebView(Context context) {
        super(context);
    }

    public SplashAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedToCallExternalApp(boolean allowed) {
        this.allowedToCallExternalApp = allowed;
    }
}
