/*
 * Interaction card that embeds a web view loading the ad's URL between the app name and the
 * confirm button.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce.interact;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Card that shows the ad's web page in place.
 */
public class WebViewFragment extends InteractBaseFragment {

    public static WebViewFragment newInstance(LandingPageDetails details) {
        return withDetails(new WebViewFragment(), details);
    }

    @Override
    public void addCardContent(LinearLayout cardLayout) {
        WebView webView = new WebView(cardLayout.getContext());
        // The height is 200 dp converted to pixels with the screen density, so density 3.0 gives
        // 600 px; the width fills the card.
        cardLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (200 * cardLayout.getResources().getDisplayMetrics().density)));
        webView.loadUrl(advertDetails.getAdUrl());
    }
}
