package com.meltara.speech.voicereadsdk.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the download web landing page: the WebView's default dialogs and progress.
 */
public class LandingWebChromeClient extends WebChromeClient {
}
