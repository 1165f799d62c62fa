/*
 * Runs each task SDK entry point inside a Robolectric app against local HTTP servers that are
 * started once for the class. It then checks callback results, server-logged events and the
 * activities the SDKs start. All SDK callbacks write into one AtomicReference; await() waits for a
 * value, returns it and clears the slot, so each assertion reads the next callback result. Started
 * activities are taken with getNextStartedActivity() and built by Robolectric, so each page is
 * read before another is started.
 */
package com.drabevia.sdk.mduisdk;

import static com.w.jfbd.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabevia.sdk.mduisdk.ad.AdData;
import com.drabevia.sdk.mduisdk.shouguan.MdJavaScriptInterface;
import com.wd.topon.BaseApp;
import com.yj.zbsdk.SDKManager;
import com.yj.zbsdk.module.zb.ZB_MyCollectActivity;
import com.yj.zbsdk.module.zb.ZB_TaskHomeActivity;
import com.yj.zbsdk.module.zb.ZB_TaskHomeFragment;
import com.zalrelia.sdklibrary.helper.XWADPage;
import com.zalrelia.sdklibrary.helper.XWADPageConfig;
import com.zalrelia.sdklibrary.page.XWWebActivity;
import com.zalrelia.sdklibrary.utils.XWConfigManager;
import com.zaltelio.core.api.UMNAdManager;
import com.zaltelio.material.WlistCache;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.drabevia.TaskWallServer;
import standin.zalrelia.AdWallServer;
import standin.zaltelio.MaterialServer;

/** The task SDKs' entries (README): task wall, H5 task page, install report, ad wall, material whitelist, task home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class TaskSdksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot for the latest callback result: the listeners below store ok:/fail: strings, and the
     * ad-list listener stores either the list or the error message.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();

    /**
     * The servers run for the whole class; start() also returns the base URL, and later tests call
     * it again to build page URLs.
     */
    @BeforeClass
    public static void servers() {
        TaskWallServer.start();
        AdWallServer.start();
        MaterialServer.start();
    }

    /**
     * Because got keeps a value that was set before await is called, a callback that fires early
     * is not lost; getAndSet(null) then empties the slot, so the next await needs a new callback.
     */
    private Object await() throws Exception {
        waitFor(() -> got.get() != null);
        return got.getAndSet(null);
    }

    /**
     * Marks which branch fired: onFailure with message m stores fail:m, so one assertEquals checks
     * both the branch and the text.
     */
    private final CommonCallBack initCb = new CommonCallBack() {
        public void onSuccess(String s) { got.set("ok:" + s); }
        public void onFailure(String s) { got.set("fail:" + s); }
    };
    /**
     * Success carries the task id and failure carries a message, so ok:101 below means task 101
     * was credited.
     */
    private final RewardListener rewardCb = new RewardListener() {
        public void doTaskSuccess(String id) { got.set("ok:" + id); }
        public void doTaskFail(String msg) { got.set("fail:" + msg); }
    };

    /**
     * Walks the task-wall flow in order: init, list, then start and finish. The manager comes from
     * a static getInstance, so a started task carries over between these calls.
     */
    @Test
    public void taskWallLoadsStartsAndClaims() throws Exception {
        AdManager manager = AdManager.getInstance(app);
        manager.init("", "", initCb);
        assertEquals("fail:数据为空", await());
        manager.init("md-app", "u-7", initCb);
        assertEquals("ok:tk-md-app-u-7", await());
        // The first extras the task-wall server logged must name currentMid, which shows that init
        // sent it.
        assertTrue(TaskWallServer.MID_EXTRAS.get(0).contains("currentMid"));
        manager.loadAdList(new GetAdListListener() {
            public void onLoadAdSuccess(List<AdData> list) { got.set(list); }
            public void onLoadAdFailure(String msg) { got.set(msg); }
        });
        @SuppressWarnings("unchecked") List<AdData> list = (List<AdData>) await();
        assertEquals("体验应用A", list.get(0).getName());
        // Finishing a task that was never started is refused.
        manager.finishTask(list.get(0), rewardCb);
        assertEquals("fail:未开始任务", await());
        manager.startTask(list.get(0));
        // Waits for the server to log the open event of task 101, so the finish below runs only
        // after the start was reported.
        waitFor(() -> TaskWallServer.EVENTS.contains("sdk/report/adevent 101 open "));
        manager.finishTask(list.get(0), rewardCb);
        assertEquals("ok:101", await());
        // The second task is finished right after it is started, so the SDK fails it and reports
        // the elapsed experience time as 0.
        manager.startTask(list.get(1));
        manager.finishTask(list.get(1), rewardCb);
        assertEquals("fail:体验时长不够：0", await());
    }

    @Test
    public void h5PageBridgeAndInstallReport() throws Exception {
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null); // the SDK starts in this test's app
        AdManager manager = AdManager.getInstance(app);
        // A copy-on-write list lets the SDK's listeners add entries while the test thread reads
        // the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Both listeners feed the same list, so the two equal entries asserted below mean each
        // listener heard the install once.
        manager.setAppInstalledListener(heard::add);
        manager.setQuickTaskRewardListener(heard::add);
        manager.init("md-app", "u-7", initCb);
        assertEquals("ok:tk-md-app-u-7", await());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = TaskWallServer.start() + "h5/cpa";
        AsoWebViewActivity.start(host, url, "任务");
        // start only fires an intent from host; the page itself is built here from that intent.
        AsoWebViewActivity page = Robolectric.buildActivity(AsoWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The webview id holds the SDK's own WebView wrapper; getView() yields the Android WebView
        // that Robolectric shadows.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        MdJavaScriptInterface bridge = (MdJavaScriptInterface) shadowOf(web).getJavascriptInterface("midong");
        assertEquals("1", bridge.startCpaTask("{\"id\":\"101\",\"packageName\":\"com.example.game\",\"from\":\"cpa\"}"));
        // Packages awaiting install are kept comma-separated: removing com.example.game from
        // com.example.game,com.example.game2 leaves ,com.example.game2, as asserted below.
        manager.pendingPackages = "com.example.game,com.example.game2";
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // The install report names task 101, an empty field and then the package, which ties it to
        // the CPA task the bridge started.
        waitFor(() -> TaskWallServer.EVENTS.contains("sdk/report/install 101  com.example.game"));
        assertEquals(Arrays.asList("com.example.game", "com.example.game"), heard);
        assertEquals(",com.example.game2", manager.pendingPackages);
    }

    /** The URL the ad-wall page just started loads. */
    private String adWallUrl() {
        // Builds whatever activity was started last, so it must be called right after a jump. The
        // WebView is taken as the second child of the content view's first child, a fixed position
        // in the ad-wall layout.
        XWWebActivity page = Robolectric.buildActivity(XWWebActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl();
    }

    @Test
    public void adWallOpensWithSignedUrl() throws Exception {
        // The server gets the same app id and secret as the SDK, so it can check the keycode
        // parameter in the URL.
        AdWallServer.register("xw-app", "xw-secret");
        XWConfigManager.init(app, "xw-app", "xw-secret");
        XWADPage.jumpToAD("user-7", "msa-oaid", "");
        String url = adWallUrl();
        assertTrue(url, url.startsWith(AdWallServer.start() + "try/try_list_plus?ptype=2&alldevices="));
        // The URL as built is accepted; the same URL with 0 inserted at the start of the keycode
        // value is rejected with 403.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertEquals(403, ((HttpURLConnection) new URL(url.replace("keycode=", "keycode=0")).openConnection()).getResponseCode());
    }

    @Test
    public void adWallOpensDetailAndStrategyPages() throws Exception {
        AdWallServer.register("xw-app", "xw-secret");
        XWConfigManager.init(app, "xw-app", "xw-secret");
        // Indexed by pageType minus one: type 1 opens try_cpl_plus and type 2 opens the strategy
        // page.
        String[] pages = {"try/try_cpl_plus?", "try/try_cpl_strategy.aspx?"};
        for (int type = 1; type <= 2; type++) {
            XWADPage.jumpToAD(new XWADPageConfig.Builder("user-7").pageType(type).advertID("ad-9").build());
            String url = adWallUrl();
            assertTrue(url, url.startsWith(AdWallServer.start() + pages[type - 1] + "ptype=2&adid=ad-9&"));
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
    }

    @Test
    public void materialWhitelistRequestCompletes() throws Exception {
        // Init alone starts the whitelist request; its completion shows up as the cache file
        // appearing in the external cache dir.
        UMNAdManager.getInstance().init(app, new UMNAdManager.Config("umn-app"));
        waitFor(() -> new File(app.getExternalCacheDir(), WlistCache.fileName).exists());
        assertEquals("allow", WlistCache.entries.get("splash_material_1"));
        assertTrue(MaterialServer.LAUNCHES.contains("appId=umn-app"));
    }

    @Test
    public void taskHomeOpensCollectScreen() throws Exception {
        BaseApp.initYJ();
        SDKManager.get().openZB_TaskHomeActivity();
        ActivityController<ZB_TaskHomeActivity> home = Robolectric.buildActivity(ZB_TaskHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The home fragment is looked up with its class's canonical name as the tag.
        Fragment f = home.get().getSupportFragmentManager().findFragmentByTag(ZB_TaskHomeFragment.class.getCanonicalName());
        ViewGroup v = (ViewGroup) f.getView();
        assertEquals("任务大厅", ((TextView) v.getChildAt(0)).getText().toString());
        v.getChildAt(1).performClick();
        // Home is paused before the next activity is built and stopped after it, the order Android
        // uses when one activity covers another.
        home.pause();
        ZB_MyCollectActivity collect = Robolectric.buildActivity(ZB_MyCollectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        home.stop();
        assertEquals("我的收藏", ((TextView) collect.findViewById(com.yj.zbsdk.R.id.tv_title)).getText().toString());
    }
}
