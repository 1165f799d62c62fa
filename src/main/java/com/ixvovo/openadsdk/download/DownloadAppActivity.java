/*
 * Shows a panel describing one app to download, with its icon, name, texts and detail pages, and
 * drives that app's download task from its buttons. onCreate finds the views, sizes the content
 * panel and animates it open, sets up the WebView, then calls handleIntent. handleIntent reads the
 * IDataFilter extra, shows a page through showPage, and finds or creates the matching
 * BaseDownloadTask in the DownloadManager singleton. The activity registers itself as a
 * DownloadEventListener. Callbacks whose DownloadInfo2 matches this app's info post numbered
 * messages through DownloadHandler, and handleMessage turns them into button, progress or close
 * updates.
 */
package com.ixvovo.openadsdk.download;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.download.listener.DownloadEventListener;
import com.ixvovo.openadsdk.download.view.DownloadConfirmDialog;
import com.ixvovo.openadsdk.download.view.DownloadHandler;
import com.ixvovo.openadsdk.image.IImageCallBack;
import com.ixvovo.openadsdk.image.util.ImageConfig;
import com.ixvovo.openadsdk.utils.ApkUrlUtils;
import com.ixvovo.openadsdk.utils.DimenUtil;
import com.ixvovo.openadsdk.utils.ScreenUtil;
import com.ixvovo.openadsdk.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载Activity,用于展示应用信息和下载进度
 */
public class DownloadAppActivity extends AppCompatActivity implements View.OnClickListener, DownloadEventListener, DownloadHandler.HandlerCallback {

    /**
     * Set to this in onCreate and used for screen size queries, dp conversion and Toasts.
     */
    private Context context;

    /**
     * Activity里面持有下载的handler,和监听器一起使用
     */
    private DownloadHandler handler;

    private LinearLayout rootPanel;           // 根节点
    /**
     * Its width is written by updateContentSize, and its height is driven frame by frame by the
     * open and collapse animators.
     */
    ConstraintLayout contentPanel;      // 内容部分
    private TextView titleView;                     // 按钮-明细(顶部标题)
    private View closeButton;               // 按钮-叉号(关闭)
    private View topSeparator;              // 按钮-叉号下面的灰色分隔线,暂时没有使用

    private ScrollView scrollContent;               // 滚动部分
    private ConstraintLayout mainPanel;         // 第一页(最一开始的展示页)
    ImageView appLogo;
    private TextView appNameView;                 // 文本-应用名
    private TextView appDescView;                 // 文本-应用文案
    private TextView appDetailView;             // 文本-应用信息,比如版本,包名等
    private TextView functionDetailView;          // 按钮-功能介绍
    private TextView privacyDetailView;           // 按钮-隐私政策
    private TextView permissionDetailView;        // 按钮-权限说明

    private ConstraintLayout textDetailPanel;     // 第二页(功能介绍&权限说明的文本显示页)
    private TextView detailDescView;              // 文本-详细介绍(跟随第二页)

    private WebView webView;                        // 网页-权限说明/隐私政策为url时使用
    private View bottomSeparator;          // 底部分割线
    private LinearLayout bottomPanel;           // 底部节点
    private TextView backButton;                    // 按钮-返回,第二页的返回按钮
    private TextView downloadButton;                // 按钮-下载
    private ProgressBar progressBar;                // 进度条
    private TextView progressText;                  // 进度条文字
    private View barrier;                           // 横竖屏切换时控制显示

    /**
     * The task found or created in handleIntent for the current download info; stays null until
     * then, so every button and update path checks it first.
     */
    BaseDownloadTask downloadTask;
    private int screenWidth;                        // 屏幕宽
    private int screenHeight;                       // 屏幕高
    /**
     * Width chosen by updateContentSize from the screen size and orientation.
     */
    private int contentWidth = 0;         // 内容部分的宽
    /**
     * Target height for the opening animation and start height for collapseAndFinish; recomputed
     * in updateContentSize whenever the screen size changes.
     */
    private int contentHeight = 0;        // 内容部分的高
    /**
     * -1 means no page is shown yet; 0 is the app page, and 1 to 3 are function intro, permissions
     * and privacy. showPage skips any call for the page already shown.
     */
    private int currentPage = -1;         // 当前展示的page
    /**
     * Copy of the logo image taken at the first matching onDownloadStart and reused as the
     * notification large icon on later starts.
     */
    private Bitmap iconBitmap;                      // 弹窗ICON图片

    /**
     * 是否展示底部的下载,单次调用{@link DownloadAppActivity#handleIntent(Intent)}会修改一次
     */
    private boolean showBottomDownload = true;
    /**
     * Joined version, update time and developer lines; showPage reuses it while non-empty and
     * rebuilds it once it is null or empty.
     */
    private String cachedDetailText = "";                  // 缓存app明细总体内容
    /**
     * dataFilter中的download必要数据,单次调用{@link DownloadAppActivity#handleIntent(Intent)}会修改一次
     */
    protected IDownloadInfoFilter downloadInfo;
    /**
     * 下载的必要数据,单次调用{@link DownloadAppActivity#handleIntent(Intent)}会修改一次
     */
    protected IDataFilter dataFilter;

    // 上报相关
    private HashMap<String, String> reportParams = new HashMap<>();

    /**
     * Once set by the dialog's confirm button, later download taps on mobile data skip the dialog
     * for this activity instance.
     */
    boolean mobileDataConfirmed = false;   // 标记是否已经在移动网络环境下确认过继续下载

    /**
     * The views must be found before updateContentSize, which resizes contentPanel. The WebView
     * must be configured before handleIntent, because showPage may load a URL into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanti_activity_download_app);
        context = this;
        // 初始化Handler
        handler = new DownloadHandler(this);

        // 获取控件
        rootPanel = findViewById(R.id.rootPanel);
        contentPanel = findViewById(R.id.contentPanel);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.novel_banner_ad_close);
        topSeparator = findViewById(R.id.topSeparator);

        scrollContent = findViewById(R.id.scrollContent);
        mainPanel = findViewById(R.id.mainPanel);
        appLogo = findViewById(R.id.appLogo);
        appNameView = findViewById(R.id.appName);
        appDescView = findViewById(R.id.appDesc);
        appDetailView = findViewById(R.id.appDetail);
        functionDetailView = findViewById(R.id.functionDetail);
        privacyDetailView = findViewById(R.id.privacyDetail);
        permissionDetailView = findViewById(R.id.permissionDetail);

        textDetailPanel = findViewById(R.id.textDetail);
        detailDescView = findViewById(R.id.detailDesc);
        webView = findViewById(R.id.webViewDetail);
        bottomSeparator = findViewById(R.id.bottomSeparator);
        bottomPanel = findViewById(R.id.bottomPanel);
        backButton = findViewById(R.id.backLastStep);

        downloadButton = findViewById(R.id.normalAppDownload);
        progressBar = findViewById(R.id.downloadProgressBar);
        progressText = findViewById(R.id.downloadProgressText);
        barrier = findViewById(R.id.barrier);

        // Views without a matching id come back as null and are skipped below. contentPanel gets a
        // listener with no branch in onClick, so taps on the panel itself are consumed and don't
        // reach rootPanel's close handler.
        List<View> views = new ArrayList<>();
        views.add(rootPanel);
        views.add(functionDetailView);
        views.add(permissionDetailView);
        views.add(privacyDetailView);
        views.add(downloadButton);
        views.add(backButton);
        views.add(closeButton);
        views.add(contentPanel);
        views.add(progressText);

        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
                // 设置无障碍仅当非Button
                if (!(v instanceof Button)) {
                    ViewUtils.setAccessibilityDelegate(v);
                }
            }
        }

        // Passing true sets only the width; the height is left for the animator below. For
        // example, a 1080x2340 portrait screen gives width 1080 and contentHeight 1287 (2340 ×
        // 0.55).
        updateContentSize(true);

        // 展开动画
        ValueAnimator animator = ValueAnimator.ofInt(0, contentHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = contentPanel.getLayoutParams();
                params.height = value;
                contentPanel.setLayoutParams(params);
            }
        });
        animator.start();

        // 初始化WebView
        WebSettings settings = webView.getSettings();
        // An exception from any setter skips the remaining setters but does not stop onCreate.
        try {
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);  // 将图片调整到适合webView的大小
            settings.setLoadWithOverviewMode(true); // 缩放至屏幕宽度
            settings.setSupportZoom(true); // 支持缩放
            settings.setBuiltInZoomControls(true); // 启用内置的缩放控件
            settings.setDomStorageEnabled(true);
            // setSavePassword is applied only below API 18.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                settings.setSavePassword(false);
            }
            settings.setDatabaseEnabled(false);
            settings.setNeedInitialFocus(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // https页面只加载http图片等被动资源
            }
        } catch (Exception e) {
            // Ignore
        }
        // The user agent is replaced only when the holder returns a non-empty string; otherwise
        // the WebView default stays.
        String userAgent = AppContextHolder.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(userAgent);
        }

        // 设置webView
        webView.setWebViewClient(new WebViewClient() {
            // Returning true cancels navigations the loaded page starts itself, such as link taps,
            // so the page changes only through loadUrl calls in this class.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundResource(R.color.fanti_ykn_elevated_primary_background);
        // Starts blank so nothing shows until a detail page loads its URL.
        webView.loadUrl("about:blank");

        // 处理跳转
        handleIntent(getIntent());

        // window配置
        Window window = getWindow();
        // On API 28 and above, content may be drawn into the display cutout area along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        applyFullscreenFlags();
    }

    /**
     * Reads the current orientation, defaulting to portrait when no configuration is available.
     * Landscape hides the status and navigation bars, adding sticky immersive mode from API 19.
     * Portrait sets only LAYOUT_STABLE, which replaces the whole flag value and so clears any
     * earlier immersive flags. It runs in onCreate and on every updateContentSize call, so
     * rotating back to portrait restores the bars.
     */
    private void applyFullscreenFlags() {
        boolean isPortrait = true;
        Resources resources = getResources();
        if (resources != null && getResources().getConfiguration() != null) {
            int orientation = getResources().getConfiguration().orientation;
            isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        if (!isPortrait) {
            // 横屏配置, Android 19以下不使用IMMERSIVE_STICKY
            int systemUIVisibility = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0)
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(systemUIVisibility);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Reads three extras: "data", which must be an IDataFilter; "bottomDownloadButton", default
     * "1"; and "selectPage", default 0. The activity finishes when the intent is null, when data
     * isn't an IDataFilter, when it has no download info, or when no task is found. Called from
     * onCreate and onNewIntent.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }

        Bundle paramBundle = intent.getExtras();
        Serializable data = paramBundle.getSerializable("data");
        String showBottomDownload = paramBundle.getString("bottomDownloadButton", "1");
        // Only the exact string "1" shows the bottom panel. Any other value hides it and also
        // makes this method return before the task starts or the listener is registered.
        this.showBottomDownload = "1".equals(showBottomDownload);
        int selectPage = paramBundle.getInt("selectPage", 0);

        if (!(data instanceof IDataFilter)) {
            finish();
            return;
        }

        dataFilter = (IDataFilter) data;
        downloadInfo = dataFilter.getDownloadInfo();
        if (downloadInfo == null) {
            finish();
            return;
        }
        // 展示数据内容
        showPage(selectPage);

        // 获取到下载任务,因为按钮需要控制暂停/开始/已安装/重新下载之类的操作
        DownloadManager manager = DownloadManager.getInstance();
        IDataFilter filter = dataFilter;
        BaseDownloadTask task;
        if (filter != null && filter.getDownloadInfo() != null) {
            IDownloadInfoFilter filterInfo = filter.getDownloadInfo();
            task = null;
            // 查找已存在的匹配任务
            for (BaseDownloadTask existingTask : manager.tasks) {
                if (DownloadManager.matches(existingTask.getDownloadInfo(), filterInfo) && task == null) {
                    task = existingTask;
                }
            }
            // A new DownloadController gets a DownloadInfo2 holding the URL and its normalized
            // key, uses the manager's event dispatcher as its listener, and is added to the
            // manager's list. It is marked state 0, and then its creation is announced to the
            // dispatcher's listeners.
            if (task == null) {
                // 没有则新建任务
                task = new DownloadController();
                DownloadInfo2 newInfo = new DownloadInfo2();
                IDownloadInfoFilter newFilterInfo = filter.getDownloadInfo();
                newInfo.url = newFilterInfo.getDownloadUrl();
                newInfo.urlKey = ApkUrlUtils.normalizeApkUrl(newInfo.url);
                // The manager's current info is set only when a new task is created here, not when
                // an existing task is reused.
                manager.currentDownloadInfo = newFilterInfo;
                task.setDownloadInfo(newInfo).setListener(manager.eventDispatcher).prepare();
                manager.tasks.add(task);
                task.getDownloadInfo().setState(0);
                manager.eventDispatcher.onDownloadTaskCreate(task.getDownloadInfo());
            }
            // Runs for both reused and new tasks, so the task always carries the download type
            // from the latest intent.
            task.getDownloadInfo().downloadType = filter.getDownloadInfo().getDownloadType();
        } else {
            task = null;
        }
        downloadTask = task;
        if (task == null) {
            finish();
            return;
        }

        // With the bottom panel hidden, the task is not begun and this activity isn't registered,
        // so download callbacks don't reach it.
        if (!this.showBottomDownload) {
            return;
        }

        // 开始下载
        task.begin();

        // 更新展示状态
        updateDownloadButton();

        // 注册监听器
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The contains check keeps this activity registered once across repeated intents;
        // onDestroy removes it.
        if (!downloadManager.listeners.contains(this)) {
            downloadManager.listeners.add(this);
        }

        // 切换数据重置部分数据
        cachedDetailText = null;
    }

    /**
     * Fills reportParams only when the field is null. The order is download URL, package name,
     * then the filter's extra entries, and downloadType last, so it overrides any extra entry with
     * the same key.
     */
    private void initReportParams(IDataFilter dataFilter) {
        if (dataFilter == null) {
            return;
        }
        if (reportParams == null) {
            // 仅需要初始化一次
            reportParams = new HashMap<>();
            IDownloadInfoFilter downloadInfo = dataFilter.getDownloadInfo();
            if (downloadInfo != null) {
                reportParams.put("downloadUrl", downloadInfo.getDownloadUrl());
                reportParams.put("downloadPackageName", downloadInfo.getPackageName());
                // 额外上报数据
                HashMap<String, String> extraParams = dataFilter.getReportParamsMap();
                if (extraParams != null) {
                    reportParams.putAll(extraParams);
                }
                reportParams.put("downloadType", downloadInfo.getDownloadType());
            }
        }
    }

    private void showPage(int page) {
        // onNewIntent resets currentPage to -1, so the same page number shown again is rendered
        // anyway.
        if (currentPage == page) {
            return;
        }

        // The bottom panel follows showBottomDownload on every page change.
        ViewUtils.setViewsVisible(showBottomDownload, bottomPanel, bottomSeparator);
        currentPage = page;
        String text;
        String title = "";

        if (currentPage == 0) {
            // 第一页
            titleView.setText("应用详情");
            ViewUtils.setViewsVisible(true, mainPanel, scrollContent);
            ViewUtils.setViewsVisible(false, textDetailPanel, webView, backButton);


            // The icon loads asynchronously: on success the bitmap is set on the logo, and on
            // failure the logo is cleared.
            String url = downloadInfo.getAppIconUrl();
            appLogo.setVisibility(View.VISIBLE);
            // 启动加载
            ImageConfig imageConfig = new ImageConfig.Builder(getApplicationContext()).url(url).build();
            AppContextHolder.getInstance().imageLoader.load(imageConfig, new IImageCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    appLogo.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure(String s) {
                    appLogo.setImageBitmap(null);
                }
            });

            appNameView.setText(downloadInfo.getAppName());
            text = dataFilter.getTitle();
            appDescView.setText(text);
            ViewUtils.setViewsVisible(!TextUtils.isEmpty(text), appDescView);

            // Each non-empty field adds one line, and trim drops the last newline. For example,
            // with only a version and a developer name present, the text has two lines. An empty
            // result hides appDetailView.
            text = "";
            if (!TextUtils.isEmpty(cachedDetailText)) {
                text = cachedDetailText;
            } else if (downloadInfo != null) {
                StringBuilder detailText = new StringBuilder();
                if (!TextUtils.isEmpty(downloadInfo.getAppVersion())) {
                    detailText.append("" + downloadInfo.getAppVersion() + "\n");
                }
                if (!TextUtils.isEmpty(downloadInfo.getAppUpdateTime())) {
                    detailText.append("" + downloadInfo.getAppUpdateTime() + "\n");
                }
                if (!TextUtils.isEmpty(downloadInfo.getAppDeveloperName())) {
                    detailText.append("" + downloadInfo.getAppDeveloperName() + "\n");
                }
                text = detailText.toString().trim();
                cachedDetailText = text;
            }
            appDetailView.setText(text);
            ViewUtils.setViewsVisible(!TextUtils.isEmpty(text), appDetailView);

            // Scrolls back to the top so a page that was scrolled before doesn't open midway.
            scrollContent.scrollTo(0, 0);

            // Page 0 ends here; the code below serves pages 1 to 3 and any other number.
            return;
        } else if (currentPage == 1) {
            // 第二页:功能介绍
            title = "功能介绍";
            text = downloadInfo.getAppIntroduction();
        } else if (currentPage == 2) {
            // 第三页:权限说明
            title = "权限说明";
            text = downloadInfo.getAppPermissionInfo();
        } else if (currentPage == 3) {
            // 第四页:隐私政策
            title = "隐私政策";
            text = downloadInfo.getAppPrivacyUrl();
        } else {
            // Any other page number shows the text panel with an empty title and leaves the
            // earlier detail text in place.
            text = "";
        }
        // 页面转换,对于文本部分来说
        if ((currentPage == 2 || currentPage == 3)
                && text != null && text.startsWith("http")) {
            // 对于权限说明/隐私政策 text为url地址,使用webview展示
            webView.clearView();
            ViewUtils.setViewsVisible(true, backButton, webView);
            ViewUtils.setViewsVisible(false, scrollContent);
            if (!TextUtils.isEmpty(text)) {
                webView.loadUrl(text);
                return;
            }
        }

        // Reached for page 1 always, and for pages 2 and 3 when their text isn't a URL.
        ViewUtils.setViewsVisible(true, textDetailPanel, scrollContent, backButton);
        ViewUtils.setViewsVisible(false, mainPanel, webView);

        titleView.setText(title);
        // A null text leaves the previous detailDescView text unchanged.
        if (text != null) {
            detailDescView.setText(text);
        }
        scrollContent.scrollTo(0, 0);
    }

    /**
     * 发送进度消息到Handler
     *
     * @param progressType 消息类型
     * @param downloaded   已下载的大小
     * @param total        总大小
     */
    private void sendProgressMessage(int progressType, int downloaded, int total) {
        // Only what is read by handleMessage; the sizes in arg1 and arg2 are not used there, since
        // progress is read from the task's DownloadInfo2 instead.
        Message message = handler.obtainMessage(progressType);
        message.arg1 = downloaded;
        message.arg2 = total;
        message.obj = null;
        handler.sendMessage(message);
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 100: // 下载进度
            case 102: // 下载开始
                updateProgress();
                break;
            case 101:
            case 103: // 下载完成
                updateDownloadButton();
                break;
            case 104: // 下载暂停
                progressText.setText("继续下载");
                break;
            case 105: // 关闭页面
                finish();
                break;
            case 106: // 横竖屏切换后更新布局尺寸
                updateContentSize(false);
                break;
        }
    }

    /**
     * 根据屏幕尺寸更新内容部分的大小
     *
     * @param keepHeight 为true时不修改高度,高度由展开动画控制
     */
    private void updateContentSize(boolean keepHeight) {
        // Flags are applied before the size check, so they update even when the size hasn't
        // changed.
        applyFullscreenFlags();

        int sw = ScreenUtil.getScreenWidth(context);
        int sh = ScreenUtil.getScreenHeight(context);
        Log.d("DownloadAppActivity", "updateContentSize: width = " + sw + ", height = " + sh);

        // An unchanged size skips the recomputation. The fields start at 0, so the first call
        // always proceeds unless both sizes are reported as 0.
        if (sw == screenWidth && sh == screenHeight) {
            return;
        }

        screenWidth = sw;
        screenHeight = sh;

        contentHeight = (int) (screenHeight * 0.7f);
        // 屏幕尺寸变化后刷新
        AppContextHolder.refresh();

        // 需要根据当前屏幕的分辨率进行自适应
        if (screenWidth > screenHeight) {
            // 横屏
            contentWidth = Math.min(screenWidth, DimenUtil.dp2px(context, 375));
            contentHeight = Math.min((int) (screenHeight * 0.8f), DimenUtil.dp2px(context, 500));
            ViewUtils.setViewsVisible(false, barrier);
        } else {
            // 竖屏
            contentWidth = screenWidth;
            contentHeight = (int) (screenHeight * 0.55f);
            ViewUtils.setViewsVisible(true, barrier);
        }

        // 更新
        ViewGroup.LayoutParams layoutParams = contentPanel.getLayoutParams();
        layoutParams.width = contentWidth;
        // Height is written only for rotation updates; at creation the opening animator owns it.
        if (!keepHeight) {
            layoutParams.height = contentHeight;
        }
        contentPanel.setLayoutParams(layoutParams);
    }

    /**
     * Checks run in this order: installed, paused, running, completed, then everything else. A
     * task that is installed and also paused therefore shows the open label. The running branch
     * shows the progress bar, and the default label is set on the hidden button.
     */
    private void updateDownloadButton() {
        if (downloadTask == null) {
            return;
        }
        String text = "立即下载";
        if (downloadTask.isInstalled()) {
            text = "打开应用";
            ViewUtils.setViewsVisible(true, downloadButton);
            ViewUtils.setViewsVisible(false, progressBar, progressText);
        } else if (downloadTask.isPaused()) {
            text = "继续下载";
            ViewUtils.setViewsVisible(true, downloadButton);
            ViewUtils.setViewsVisible(false, progressBar, progressText);
        } else if (downloadTask.isRunning()) {
            updateProgress();
        } else if (downloadTask.isCompleted()) {
            // 下载完成
            text = "立即安装";
            ViewUtils.setViewsVisible(true, downloadButton);
            ViewUtils.setViewsVisible(false, progressBar, progressText);
        } else {
            ViewUtils.setViewsVisible(true, downloadButton);
            ViewUtils.setViewsVisible(false, progressBar, progressText);
        }
        downloadButton.setText(text);
    }

    /**
     * DownloadInfo2.progress is cast to int, which truncates. For example, 42.9 becomes 42, shown
     * as "42%". The download button is hidden while the bar and text show.
     */
    private void updateProgress() {
        if (downloadTask == null || downloadTask.getDownloadInfo() == null) {
            return;
        }
        int progress = (int) downloadTask.getDownloadInfo().progress;
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        ViewUtils.setViewsVisible(false, downloadButton);
        ViewUtils.setViewsVisible(true, progressBar, progressText);
    }

    @Override
    protected void onDestroy() {
        // Only the listener is removed; the task stays in the manager's list and keeps running.
        super.onDestroy();
        // 注销监听器
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.listeners.remove(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New data is shown again even on the page already open.
        currentPage = -1;
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the collapse animation instead of closing at once.
        collapseAndFinish();
    }


    /**
     * Shrinks contentPanel from contentHeight to 0 over 300 ms and calls finish once the animated
     * height drops below 10 px.
     */
    private void collapseAndFinish() {
        ValueAnimator animator = ValueAnimator.ofInt(contentHeight, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = contentPanel.getLayoutParams();
                params.height = value;
                contentPanel.setLayoutParams(params);
                if (value < 10) {
                    finish();
                }
            }
        });
        animator.start();
    }


    /**
     * 设置点击监听器
     *
     * @param v 调用控件
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Tapping rootPanel outside the content, or the close button,
        // collapses the panel. The detail buttons switch pages, the back button returns to page 0,
        // and the download button and progress text control the task.
        int id = v.getId();
        if (id == R.id.rootPanel) {
            collapseAndFinish();
            initReportParams(dataFilter);
        } else if (id == R.id.functionDetail) {
            showPage(1);
        } else if (id == R.id.permissionDetail) {
            showPage(2);
        } else if (id == R.id.privacyDetail) {
            showPage(3);
        } else if (id == R.id.normalAppDownload) {
            if (downloadTask != null) {
                // A paused task resumes directly, without the network checks below.
                if (downloadTask.isPaused()) {
                    // 如果是暂停开始恢复
                    downloadTask.resume();
                    initReportParams(dataFilter);
                } else if (downloadTask.isInstalled()) {
                    // 应用已安装
                    Toast toast = new Toast(context);
                    toast.makeText(this, "\u5df2\u5b89\u88c5\u8be5\u5e94\u7528", Toast.LENGTH_SHORT).show();
                    initReportParams(dataFilter);
                } else {
                    // 检查网络连接状态
                    ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The download is only started when there is a connected active network;
                    // otherwise a Toast shows and nothing else happens.
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    if (!isConnected) {
                        // 当前无网络
                        Toast toast = new Toast(context);
                        toast.makeText(this, "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 检查是否在移动网络环境且未确认过
                    ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
                    boolean isMobile = (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE);
                    // The confirmation dialog appears only on a mobile network, before
                    // confirmation, and for a task that isn't completed. WiFi, an earlier
                    // confirmation or a completed task all go straight to retry.
                    if (isMobile && !mobileDataConfirmed && !downloadTask.isCompleted()) {
                        // 如果当前在移动网络且未确认过,弹出确认对话框
                        initReportParams(dataFilter);
                        final DownloadConfirmDialog dialog = new DownloadConfirmDialog(this, "dialog_a1");
                        dialog.titleView.setText("提示");
                        dialog.messageView.setText("\u60a8\u6b63\u5728\u4f7f\u7528\u975eWIFI\u7f51\u7edc\uff0c\u7ee7\u7eed\u4e0b\u8f7d\u5c06\u6d88\u8017\u6d41\u91cf");
                        dialog.cancelButton.setText("取消");
                        dialog.confirmButton.setText("继续下载");

                        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 上报取消
                                initReportParams(dataFilter);
                                dialog.dismiss();
                            }
                        });

                        // 设置确认按钮点击事件
                        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 上报确定
                                initReportParams(dataFilter);
                                // 标记已确认
                                mobileDataConfirmed = true;
                                // 调用
                                if (downloadTask != null) {
                                    downloadTask.resume();
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    } else {
                        // WiFi网络、已确认过移动网络或已下载完毕,直接开始下载
                        initReportParams(dataFilter);
                        // Reached on non-mobile networks, after confirmation, or for a completed
                        // task.
                        downloadTask.retry();
                    }
                }
            }
        } else if (id == R.id.backLastStep) {
            showPage(0);
        } else if (id == R.id.novel_banner_ad_close) {
            collapseAndFinish();
            initReportParams(dataFilter);
        } else if (id == R.id.downloadProgressText) {
            // Tapping the progress text pauses a running task; any other state calls retry.
            if (downloadTask != null) {
                if (downloadTask.isRunning()) {
                    Log.d("DownloadAppActivity", "downloadTask.stop");
                    downloadTask.pause();
                    initReportParams(dataFilter);
                } else {
                    Log.d("DownloadAppActivity", "downloadTask.resume");
                    downloadTask.retry();
                    initReportParams(dataFilter);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换
        handler.sendEmptyMessageDelayed(106, 100);
    }

    /**
     * 下载开始回调
     *
     * @param downloadInfo 发起下载的
     */
    @Override
    public void onDownloadStart(DownloadInfo2 downloadInfo) {
        // matches filters out events for other apps. Message 102 shows the progress bar, and a
        // notification builder is prepared for this download.
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            sendProgressMessage(102, 0, 0);
            Log.d("DownloadAppActivity", "onDownloadStart: ");
            // 通知栏显示下载进度
            if (this.downloadInfo == null) {
                return;
            }

            DownloadManager manager = DownloadManager.getInstance();
            String downloadUrl = this.downloadInfo.getDownloadUrl();
            String appName = this.downloadInfo.getAppName();
            // The logo is captured only once, on the first start; later starts reuse iconBitmap.
            if (iconBitmap == null && appLogo != null) {
                // 从logo里面获取到图片
                appLogo.setDrawingCacheEnabled(true);
                // The cache is null while the logo is hidden or not laid out; then no icon is shown.
                Bitmap drawingCache = appLogo.getDrawingCache();
                if (drawingCache != null) {
                    // The copy is needed because the drawing cache is dropped when the cache is
                    // disabled on the next statement.
                    iconBitmap = drawingCache.copy(Bitmap.Config.ARGB_8888, false);
                }
                appLogo.setDrawingCacheEnabled(false);
            }
            if (!TextUtils.isEmpty(downloadUrl)) {
                // 创建一个 NotificationCompat.Builder 对象来配置并构建通知
                String normalUrl = ApkUrlUtils.normalizeApkUrl(downloadUrl);
                // Uses the manager's channel and the host application's icon. The notification
                // starts with indeterminate progress, alerts only once and is not auto-cancelled.
                NotificationCompat.Builder builder =  new NotificationCompat.Builder(AppContextHolder.getContext(), DownloadManager.getChannelId());
                builder.setSmallIcon(AppContextHolder.getContext().getApplicationInfo().icon)
                        .setContentTitle(appName)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setProgress(0, 0, true)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(false);
                if (iconBitmap != null) {
                    builder.setLargeIcon(iconBitmap);
                }
                // Keyed by the normalized URL, which is the same normalization handleIntent stores
                // as urlKey.
                manager.notificationBuilders.put(normalUrl, builder);
            }
        }
    }

    /**
     * 下载进度回调
     *
     * @param downloadInfo     开始下载的
     * @param downloadSize     已经下载了多少长度
     * @param totalDownloadLen 共多少
     */
    @Override
    public void onDownloadProgress(DownloadInfo2 downloadInfo, long downloadSize, long totalDownloadLen) {
        // Only the message type matters to handleMessage; the sizes cast to int here are not read
        // there.
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            sendProgressMessage(100, (int) downloadSize, (int) totalDownloadLen);
        }
    }

    @Override
    public void onDownloadPause(DownloadInfo2 downloadInfo, boolean isManual) {
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            Log.d("DownloadAppActivity", "onDownloadPause: " + isManual);
            // Posts 104 for both manual and automatic pauses, which sets the resume label on the
            // progress text.
            sendProgressMessage(104, 0, 0);
        }
    }

    @Override
    public void onDownloadFinish(DownloadInfo2 downloadInfo, boolean isSuccess, long elapsedMillis, String cachePath) {
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            // Posts 103 whether or not the download succeeded; updateDownloadButton then chooses
            // the label from the task's state.
            sendProgressMessage(103, 0, 0);
            Log.d("DownloadAppActivity", "onDownloadFinish: " + isSuccess + ", elapsed = " + elapsedMillis + ", cachePath = " + cachePath);
        }
    }

    @Override
    public void onDownloadTaskCreate(DownloadInfo2 downloadInfo) {
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            Log.d("DownloadAppActivity", "onDownloadTaskCreate: " + downloadInfo);
        }
    }

    @Override
    public void onDownloadDismiss(DownloadInfo2 downloadInfo) {
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            // Posts 105 after 100 ms, which closes the activity without the collapse animation.
            handler.sendEmptyMessageDelayed(105, 100);
        }
    }

    @Override
    public void onDownloadInstalled(DownloadInfo2 downloadInfo) {
        // Only logs; the button label is not refreshed from this callback.
        if (DownloadManager.matches(downloadInfo, this.downloadInfo)) {
            Log.d("DownloadAppActivity", "onDownloadInstalled: ");
        }
    }
}
