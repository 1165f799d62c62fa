/*
 * Shows an ad wall page: a code-built title bar above a WebView that loads the link
 * XWADPage.getADLink produces from the passed config and its OAIDs. Callers start it either from
 * the stored application context as a new task or from an Activity for a result, and both put the
 * config into the intent as a Serializable extra. Back first walks the WebView history, while the
 * close icon finishes at once.
 */
package com.zalrelia.sdklibrary.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelia.sdklibrary.bean.DeviceBean;
import com.zalrelia.sdklibrary.constants.Constants;
import com.zalrelia.sdklibrary.helper.XWADPage;
import com.zalrelia.sdklibrary.helper.XWADPageConfig;
import com.zalrelia.sdklibrary.utils.XWConfigManager;

/**
 * 广告墙页面：标题栏 + WebView，加载 XWADPage.getADLink 生成的签名链接
 */
public class XWWebActivity extends Activity {
    private static final String EXTRA_CONFIG = "xw_config";
    private WebView webView;

    public static void startActivity(XWADPageConfig config) {
        // Uses the context saved by XWConfigManager.init, so that init must run first; NEW_TASK is
        // required when starting from a non-Activity context.
        Intent intent = new Intent(XWConfigManager.getContext(), XWWebActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XWConfigManager.getContext().startActivity(intent);
    }

    public static void startActivity(Activity activity, XWADPageConfig config, int requestCode) {
        Intent intent = new Intent(activity, XWWebActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config extra must be present, because it is dereferenced when the device bean is
        // filled below.
        XWADPageConfig config = (XWADPageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Dark mode replaces the configured bar colour with black; the colour strings go through
        // Color.parseColor, which throws on a malformed value.
        bar.setBackgroundColor(Constants.DARK_MODE ? Color.BLACK : Color.parseColor(Constants.XW_PAGE_ACTION_COLOR));
        ImageView back = new ImageView(this);
        back.setImageResource(Constants.XW_PAGE_BACK_IMAGE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = new TextView(this);
        title.setText(Constants.XWToolTitle == null ? "试玩赚钱" : Constants.XWToolTitle);
        title.setTextColor(Color.parseColor(Constants.XW_PAGE_TITLE_COLOR));
        title.setTextSize(Constants.XW_HOME_TITLE_SIZE);
        title.setGravity(Gravity.CENTER);
        ImageView close = new ImageView(this);
        close.setImageResource(Constants.XW_PAGE_CLOSE_IMAGE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Back and close icons get fixed 96-pixel squares while the title takes the remaining
        // width through weight 1.
        bar.addView(back, new LinearLayout.LayoutParams(96, 96));
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(close, new LinearLayout.LayoutParams(96, 96));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The extra token is appended, not substituted, so the default user agent is kept.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + Constants.XW_USER_AGENT_BOX);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(bar);
        // Height 0 with weight 1 lets the WebView fill everything below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.oaid = config.getMsaOAID();
        deviceBean.oaid2 = config.getCnOAID();
        webView.loadUrl(XWADPage.getADLink(config, deviceBean));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
