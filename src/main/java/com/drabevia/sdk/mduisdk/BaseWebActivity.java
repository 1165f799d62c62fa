/*
 * Base activity for web screens built on the Tencent X5 WebView. onCreate tints or hides the
 * status bar from PrefsStore settings, and setupWebView configures a page and its chrome client.
 * File uploads take two steps: the chrome client stores the page's callback in fileCallback or
 * fileCallbackArray and opens a picker with request code 36865, then onActivityResult hands the
 * chosen image back and clears the field. callH5Action and callH5ActionWithCallback evaluate
 * script at once when AppInfoUtils reports the bridge ready. Otherwise they post a JsLoadRunnable
 * or JsEvalRunnable to the view's queue.
 */
package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevia.sdk.mduisdk.utils.AppInfoUtils;
import com.drabevia.sdk.mduisdk.utils.BitmapUtil2;
import com.drabevia.sdk.mduisdk.utils.DeviceInfo;
import com.drabevia.sdk.mduisdk.utils.Logger;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class BaseWebActivity extends AppCompatActivity {
    /**
     * Pending single-Uri upload callback from the older openFileChooser path; set before the
     * picker opens and nulled once answered.
     */
    protected ValueCallback<Uri> fileCallback;
    /**
     * Pending multi-Uri callback from onShowFileChooser, with the same lifecycle as fileCallback.
     */
    protected ValueCallback<Uri[]> fileCallbackArray;
    private Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext=getApplicationContext();
        // The default "#ffffff" applies only when the key is unset; a stored value that
        // Color.parseColor rejects throws into the catch below and skips the rest of the status
        // bar setup.
        String bgColor= PrefsStore.getInstance(BaseWebActivity.this).getString(SdkConstants.bgColor,"#ffffff");
        //Android 6.0+
        setLightStatusBar(true);
        try {
            //5.0以上版本
            if (Build.VERSION.SDK_INT >= 21) {
                if(!TextUtils.isEmpty(bgColor))
                    getWindow().setStatusBarColor(Color.parseColor(bgColor));
            }else{
                //5.0以下的方式
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View statusBarView = new View(BaseWebActivity.this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceInfo.getStatusBarHeight(BaseWebActivity.this));
                if(!TextUtils.isEmpty(bgColor))
                    statusBarView.setBackgroundColor(Color.parseColor(bgColor));
                decorView.addView(statusBarView, layoutParams);
            }
            PrefsStore prefsStore=PrefsStore.getInstance(appContext);
            boolean isFullScreenTheme=prefsStore.getBoolean(SdkConstants.fullScreenTheme);
            // The full-screen theme replaces the color set above with a transparent bar.
            if(Build.VERSION.SDK_INT >= 21&&isFullScreenTheme) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // setSystemUiVisibility replaces every flag, including the light-status-bar flag
                // set earlier; these layout flags let content extend beneath the bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Applied again because the previous call cleared it.
                setLightStatusBar(true);
            }
        }catch (Exception exception){
            Logger.error("hyw","exception:"+exception.getMessage());
            exception.printStackTrace();
        }
    }

    public void showNetworkErrorDialog() {
        // Both buttons close the activity.
        DialogHelper errorDialog = new DialogHelper(this, "注意", "系统检测到您的网络环境异常，为保证你的账号安全，请更换其他网络试试！", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        errorDialog.show();
    }

    /**
     * true ORs in the light-status-bar flag, which gives dark icons; false clears only that bit
     * and keeps the other flags. Below API 23 nothing changes.
     */
    public void setLightStatusBar(boolean isDark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            if (null != decor) {
                int ui = decor.getSystemUiVisibility();

                if (isDark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    public void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 36865 must match the case in onActivityResult, or the stored callbacks are
        // never answered.
        startActivityForResult(Intent.createChooser(intent, "Choose"), 36865);
    }

    public void openImageChooserWithTitle() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Same request code as openImageChooser; only the chooser title differs.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 36865);
    }

    public void setupWebView(WebView mWebView, final ProgressBar progressBar) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies, and HTTP content inside HTTPS pages, are allowed from API 21,
            // where these settings exist.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Removing these three interface names keeps page script from reaching any objects the
        // platform may register under them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        Bundle bundle = new Bundle();
        bundle.putBoolean("require", false);
        // Asks the X5 extension to allow video playback without a tap; any exception is ignored so
        // that setup still finishes.
        try {
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", bundle);
        } catch (Exception e) {

        }
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                fileCallbackArray = filePathCallback;
                openImageChooser();
                // Returning true claims the request, so the stored callback must be answered
                // later, which onActivityResult does.
                return true;
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                openImageChooserWithTitle();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it at that progress, for
                    // example 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The picked image is copied into MediaStore through BitmapUtil2, and the content
                // URI returned by insertImage is passed back to the page.
                case 36865:
                    Uri result = null;
                    try {
                        result = intent.getData();
                        String imgPath = BitmapUtil2.getPathFromUri(this, result);
                        Bitmap bitmap = BitmapUtil2.decodeFile(imgPath);
                        String realPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                        result = Uri.parse(realPath);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Logger.error("hyw", "onActivityResult CHOOSE_REQUEST_CODE Exception:" + exception.getMessage());
                        // On any failure the picker's own data Uri is returned instead, or null
                        // when no intent came back.
                        result = (intent == null || resultCode != -1) ? null : intent.getData();
                    }
                    // Each pending callback is answered once and then nulled, so the next chooser
                    // starts clean; a null result still reaches fileCallbackArray as a one-element
                    // array holding null.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(result);
                        fileCallback = null;
                    }
                    if (fileCallbackArray != null) {
                        fileCallbackArray.onReceiveValue(new Uri[]{result});
                        fileCallbackArray = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }
        }
    }

    /*************JS回调相关START**********************/
    /**
     * 调用H5方法
     */
    public void callH5Action(final WebView webView, final String action) {
        if (webView == null || TextUtils.isEmpty(action)) return;
        Logger.debug("BaseActivity", "callH5Action action:" + action);
        try {
            // When the bridge is ready the script runs at once and its result is only logged.
            if (AppInfoUtils.isJsBridgeReady()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:" + action, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String response) {
                            Logger.debug("BaseActivity", "callH5Action " + action + " response:" + response);
                        }
                    });
                } else {
                    // Before KitKat the script runs through a javascript: URL, and no result comes
                    // back.
                    webView.loadUrl("javascript:" + action);
                }
            } else {
                // When the bridge is not ready, the script is posted to the view's message queue
                // and runs in a later turn; JsLoadRunnable does not check readiness again.
                webView.post(new JsLoadRunnable(this, webView, action));
            }
        } catch (Exception exception) {
            Logger.error("hyw", "callH5Action Exception:" + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * 获取JS回调结果
     */
    public void callH5ActionWithCallback(final WebView webView, final String action, final JsCallback callback) {
        if (webView == null || TextUtils.isEmpty(action)) return;
        Logger.debug("BaseActivity", "callH5Action action:" + action);
        try {
            if (AppInfoUtils.isJsBridgeReady()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The result reaches callback through JsEvalCallback, which posts it to the
                    // view's queue, so onResult runs after this method returns.
                    webView.evaluateJavascript("javascript:" + action, new JsEvalCallback(this,action,callback,webView));
                } else {
                    // "0" is the fallback result whenever no real one can be read: here below
                    // KitKat, and in the catch below.
                    if (callback != null)
                        callback.onResult("0");
                }
            } else {
                webView.post(new JsEvalRunnable(this, webView, action, callback));
            }
        } catch (Exception exception) {
            Logger.error("hyw", "callH5Action Exception:" + exception.getMessage());
            exception.printStackTrace();
            if (callback != null)
                callback.onResult("0");
        }
    }

    /**
     * Gets the script's result string, or "0" when evaluation is unavailable or fails.
     */
    public interface JsCallback {
        void onResult(String response);
    }
}
