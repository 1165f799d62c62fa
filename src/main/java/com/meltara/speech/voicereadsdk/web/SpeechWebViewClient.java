/*
 * Runs page-specific scripts after a page in the web page screen finishes loading. The base client
 * handles the page first; then the hosting activity's list of script configs is scanned, and each
 * script whose URL fragment occurs in the loaded URL is run.
 */
package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.bean.EvaluateJavascriptConfig;
import com.meltara.speech.voicereadsdk.listener.WebLocationViewClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * Web page screen client: app links open their app, and after a page loads the screen's scripts
 * for that page run.
 */
public class SpeechWebViewClient extends WebLocationViewClient {

    public SpeechWebViewClient(Activity activity, Activity host) {
        super(activity, host, "");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only a SpeechWebViewActivity carries script configs, so any other activity, or a null
        // list, skips injection.
        if (!(activity instanceof SpeechWebViewActivity) || ((SpeechWebViewActivity) activity).evaluateConfigs == null) {
            return;
        }
        for (EvaluateJavascriptConfig config : ((SpeechWebViewActivity) activity).evaluateConfigs) {
            // A config with a null fragment never matches. Several configs may match one URL, and
            // each of their scripts then runs in list order.
            if (url != null && config.getUrlContains() != null && url.contains(config.getUrlContains())) {
                view.evaluateJavascript(config.getScript(), null);
            }
        }
    }
}
