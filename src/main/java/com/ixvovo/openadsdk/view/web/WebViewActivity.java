/*
 * Shows the URL from the launching intent's "url" extra in a full-screen SplashAdWebView, with a
 * progress bar, a page title and a close button. URLs starting with http stay in the WebView.
 * Other schemes are parsed as intent URIs and handed to a resolving activity, but only while
 * external launches are allowed. That permission lives in two flags: externalAllowed here, and the
 * view's own allowedToCallExternalApp. Opening an external app, pressing back, and any page start
 * not preceded by an http override all clear the view's flag, and pageState records which case a
 * page start belongs to.
 */
package com.ixvovo.openadsdk.view.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.SplashAdWebView;

public class WebViewActivity extends AppCompatActivity {

    SplashAdWebView webView;
    TextView titleView;
    private ImageView closeButton;
    ProgressBar progressBar;
    private String url;
    /**
     * 0 is idle; 1 means shouldOverrideUrlLoading just let an http URL through; 2 means a page
     * started without such an override.
     */
    int pageState;
    /**
     * Set true in onCreate, so a non-http navigation can open an app even before the view allows
     * it. It is cleared once openExternalUrl gets past parsing.
     */
    boolean externalAllowed = false;

    /**
     * Returns true only when an activity resolves for the parsed intent and is started. Otherwise
     * the caller returns false and the WebView goes on loading the URL itself.
     */
    final boolean openExternalUrl(String url, final View view) {
        boolean opened = false;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The BROWSABLE category requires the target to accept browsable links. Clearing the
            // component and selector means the target is found by intent matching rather than
            // named directly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent != null && getPackageManager().resolveActivity(intent, 0) != null) {
                startActivity(intent);
                opened = true;
            }

            // Both flags are cleared whether or not an activity was found, so later non-http URLs
            // are ignored until something allows them again.
            externalAllowed = false;
            ((SplashAdWebView) view).setAllowedToCallExternalApp(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return opened;
    }

    @Override
    public void onBackPressed() {
        // Clears the view's allowance before navigating, so a non-http redirect reached by going
        // back is ignored unless externalAllowed is still set.
        webView.setAllowedToCallExternalApp(false);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        externalAllowed = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.fanti_activity_webview);

        webView = (SplashAdWebView) findViewById(R.id.insight_webview);

        url = getIntent().getStringExtra("url");
        progressBar = (ProgressBar) findViewById(R.id.ad_detail_uc_progress);
        titleView = (TextView) findViewById(R.id.ad_webview_custom_title_txt);
        closeButton = (ImageView) findViewById(R.id.ad_web_close_view);
        closeButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDatabaseEnabled(false);

        final String databasePath = getApplicationInfo().dataDir;
        webSettings.setDatabasePath(databasePath + "/localstorage");

        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        pageState = 0;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Example: an http override sets 1, and this start resets it to 0 while keeping
                // the view's allowance. A start with no override, such as the first loadUrl, sets
                // 2 and clears the allowance.
                if (pageState != 1) {
                    pageState = 2;
                    webView.setAllowedToCallExternalApp(false);
                } else {
                    // An http override covers only the page start that follows it.
                    pageState = 0;
                }

                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebViewActivity", "shouldOverrideUrlLoading url : " + url);

                // Any URL starting with "http", https included, stays in the WebView.
                if (!url.startsWith("http")) {
                    // Returning true cancels the load, so a non-http URL is dropped when neither
                    // flag allows it.
                    if (!((SplashAdWebView) view).allowedToCallExternalApp && !externalAllowed) {
                        return true; // ignore
                    }

                    boolean consumed = openExternalUrl(url, view);
                    pageState = 0;

                    return consumed;
                } else {
                    pageState = 1;
                }

                return false; // continue loading in webview
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and titles starting with http leave the current text in place.
                if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleView.setText(title);
                }

            }
        });

        // The load starts after both clients are set, so the first page start already passes
        // through onPageStarted and clears the view's allowance.
        webView.loadUrl(url);
    }
}
