/*
 * Robolectric tests load each cat adapter the way the host would. load creates the adapter by
 * class name, passes app_key and an optional slot_id, and points its listeners at proxies that
 * record every callback name and its arguments into events. Loading finishes asynchronously, so
 * await polls events while advancing the main looper and sleeping in real time. Other tests cover
 * the shake sensor, the download sheet, DownloadManager tasks that end paused, and the error paths
 * for a missing slot_id or a non-Activity context. Ads and APK bytes come from CatAdServer.
 */
package com.cat.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.download.BaseDownloadTask;
import com.ixvovo.openadsdk.download.DownloadAppActivity;
import com.ixvovo.openadsdk.download.DownloadController;
import com.ixvovo.openadsdk.download.DownloadInfo2;
import com.ixvovo.openadsdk.download.DownloadManager;
import com.ixvovo.openadsdk.download.filter.DownloadDataFilter;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;
import com.ixvovo.openadsdk.manager.SdkContext;
import com.ixvovo.openadsdk.shake.view.ShakeView;
import com.ixvovo.openadsdk.view.web.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.catads.CatAdServer;

/**
 * The com.anythink host's part for each cat adapter: create it by class name, hand it app_key and
 * slot_id, load, show, print the callbacks. The ads come from the stand-in ad server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatSdkTest {

    /**
     * Holds every callback from every proxy in arrival order, each as the method name plus
     * Arrays.toString of its arguments, for example onAdLoadError[, slot_id is missing].
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // Runs before every test; start also returns the base URL that other helpers append paths
        // to.
        CatAdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are shown into this FrameLayout, which is the activity's whole content, so its child
        // count shows what an ad left behind.
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // A dynamic proxy implements any listener interface, so one helper serves the load,
        // splash, reward, interstitial and banner listeners.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            // toString is answered with the interface name, so printing a proxy does not record a
            // false event.
            if (m.getName().equals("toString")) {
                return type.getSimpleName();
            }
            String e = m.getName() + (args == null ? "" : java.util.Arrays.toString(args));
            System.out.println("callback " + e);
            events.add(e);
            // Returning null fits the void callbacks; a method with a primitive return type would
            // throw NullPointerException on unboxing.
            return null;
        });
    }

    private <T extends ATBaseAdAdapter> T load(String className, String slotId) throws Exception {
        // newInstance needs a public no-argument constructor, and the unchecked cast only fails
        // later if the class is not the expected adapter type.
        T adapter = (T) Class.forName(className).newInstance();
        adapter.mLoadListener = listener(ATCustomLoadListener.class);
        Map<String, Object> extra = new HashMap<>();
        extra.put("app_key", "cat_app");
        // A null slotId leaves the key out entirely, which the missing-slot test relies on.
        if (slotId != null) {
            extra.put("slot_id", slotId);
        }
        adapter.loadCustomNetworkAd(activity, extra, new HashMap<>());
        return adapter;
    }

    private void await(String event) {
        // Matches either an exact event with no arguments or that name directly followed by its
        // argument list. For example, await("onReward") matches onReward[...] but not
        // onRewardedVideoAdClosed.
        waitFor(() -> events.stream().anyMatch(e -> e.equals(event) || e.startsWith(event + "[")));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Gives up after fifteen seconds of wall time; the assert fails on the first check past
        // the deadline.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the main looper clock by 100 ms so that delayed UI work, such as a
            // countdown, runs. It then sleeps 20 ms of real time so that background work can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (5,5) make one tap through touch dispatch, which reaches
        // touch listeners that performClick would bypass.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void splashShowsTemplateCountsDownAndDismisses() throws Exception {
        CustomSplashAdapter splash = load("com.cat.sdk.adapter.ADSplashAdapter", "cat_splash");
        splash.mImpressionListener = listener(CustomSplashEventListener.class);
        await("onAdCacheLoaded");
        // The ad must report ready once the cache callback has arrived.
        assertTrue(splash.isAdReady());
        splash.show(activity, container);
        await("onSplashAdShow");
        assertNotNull(((ImageView) container.findViewById(R.id.splash_ad_image)).getDrawable());
        // Right after show, the countdown must read 3; the following await then advances the
        // looper clock until the ad dismisses itself.
        assertEquals("3", ((TextView) container.findViewById(R.id.splash_ad_txt_count_down)).getText().toString());
        await("onSplashAdDismiss");
        // After dismissal, the splash must leave no views in the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void shakeSplashOpensLandingPageOnShake() throws Exception {
        SensorManager sm = activity.getSystemService(SensorManager.class);
        // Robolectric registers no sensors by default, so an accelerometer is added before the ad
        // subscribes to it.
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        CustomSplashAdapter splash = load("com.cat.sdk.adapter.ADSplashAdapter", "cat_splash_shake");
        splash.mImpressionListener = listener(CustomSplashEventListener.class);
        await("onAdCacheLoaded");
        splash.show(activity, container);
        await("onSplashAdShow");
        // One accelerometer sample is delivered to every registered listener, and this sample must
        // count as a shake.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{20, 9.8f, 0}).build());
        await("onSplashAdClicked");
        // A shake counts as a click and must open the landing page as the next started activity.
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Building the landing page checks that its intent is enough for WebViewActivity to set
        // up.
        Robolectric.buildActivity(WebViewActivity.class, page).setup();
    }

    @Test
    public void eachShakeViewHearsItsOwnShake() {
        SensorManager sm = activity.getSystemService(SensorManager.class);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        List<String> heard = new ArrayList<>();
        for (String name : new String[]{"older", "newer"}) {
            ShakeView view = new ShakeView(activity);
            // Each view records its own name when its listener fires.
            view.setShakeListener(() -> heard.add(name));
            container.addView(view);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // samples right after attach are dropped
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{20, 9.8f, 0}).build());
        // Both views must hear the single event, in attach order, so one view registering must not
        // replace the other's listener.
        assertEquals(Arrays.asList("older", "newer"), heard);
    }

    /** The download sheet for an app of this name, opened on its introduction page. */
    private static Intent introductionSheet(String app) throws Exception {
        // Builds the APK info JSON with a name, an introduction text and a download URL on
        // CatAdServer.
        JSONObject apk = new JSONObject().put("app_name", app).put("introduction", app + "的介绍").put("url", CatAdServer.start() + "app.apk");
        // selectPage 1 selects the introduction page, and data wraps an empty ad info together
        // with the APK info.
        return new Intent(RuntimeEnvironment.getApplication(), DownloadAppActivity.class).putExtra("selectPage", 1)
                .putExtra("data", new DownloadDataFilter(new UnifyAdInfo(new JSONObject()), new AdApkInfo(apk)));
    }

    @Test
    public void sheetOpenedOnADetailPageDownloadsAndShowsANewApp() throws Exception {
        // Gives the SDK an application context before the sheet starts a download.
        SdkContext.Holder.INSTANCE.applicationContext = RuntimeEnvironment.getApplication();
        // Clearing the tasks makes index 0 the download this test starts.
        DownloadManager.getInstance().tasks.clear();
        ActivityController<DownloadAppActivity> sheet = Robolectric.buildActivity(DownloadAppActivity.class, introductionSheet("甲")).setup();  // the logo isn't laid out
        // Waits until the first app's download reports full progress before reusing the sheet.
        waitFor(() -> DownloadManager.getInstance().tasks.get(0).getDownloadInfo().progress == 100);
        // newIntent delivers a second app to the same activity, which must replace the first app's
        // introduction text.
        sheet.newIntent(introductionSheet("乙"));
        assertEquals("乙的介绍", sheet.get().<TextView>findViewById(R.id.detailDesc).getText().toString());
    }

    @Test
    public void downloadAdOpensSheetAndDownloadsFile() throws Exception {
        CustomSplashAdapter splash = load("com.cat.sdk.adapter.ADSplashAdapter", "cat_splash_apk");
        splash.mImpressionListener = listener(CustomSplashEventListener.class);
        await("onAdCacheLoaded");
        splash.show(activity, container);
        await("onSplashAdShow");
        // The APK ad's click area is tapped with real touch events.
        tap(container.findViewById(R.id.splash_ad_click_message_container_ex));
        await("onSplashAdClicked");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An APK ad opens the download sheet instead of a web page.
        assertEquals(DownloadAppActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(DownloadAppActivity.class, intent).setup();
        // Building the sheet from the recorded intent starts the download, which runs until
        // progress reaches 100.
        waitFor(() -> DownloadManager.getInstance().tasks.get(0).getDownloadInfo().progress == 100);
        String dir = DownloadManager.getInstance().tasks.get(0).getDownloadInfo().savePath;
        File file = new File(dir, DownloadManager.getInstance().tasks.get(0).getDownloadInfo().fileName());
        // The file may appear after progress is reported, so its existence is polled separately.
        waitFor(file::exists);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The size and every byte must match what CatAdServer generates for each index.
        assertEquals(CatAdServer.APK_SIZE, bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            assertEquals(CatAdServer.apkByte(i), bytes[i]);
        }
    }

    @Test
    public void failedDownloadThreadsReportPaused() {
        SdkContext.Holder.INSTANCE.applicationContext = RuntimeEnvironment.getApplication();
        DownloadInfo2 info = new DownloadInfo2();
        // This query variant of the APK URL must make the download fail, and the task must end in
        // the paused state.
        info.url = CatAdServer.start() + "app.apk?fail=range";
        info.urlKey = info.url;
        // Builds a task directly, outside the sheet, using the manager's event dispatcher as its
        // listener.
        BaseDownloadTask task = new DownloadController().setDownloadInfo(info)
                .setListener(DownloadManager.getInstance().eventDispatcher).prepare();
        task.begin();
        waitFor(task::isPaused);
    }

    @Test
    public void unreachableDownloadReportsPaused() {
        SdkContext.Holder.INSTANCE.applicationContext = RuntimeEnvironment.getApplication();
        DownloadInfo2 info = new DownloadInfo2();
        // Port 1 on loopback is expected to refuse connections, so this task must also end paused.
        info.url = "http://127.0.0.1:1/app.apk";
        info.urlKey = info.url;
        BaseDownloadTask task = new DownloadController().setDownloadInfo(info)
                .setListener(DownloadManager.getInstance().eventDispatcher).prepare();
        task.begin();
        waitFor(task::isPaused);
    }

    @Test
    public void rewardedReportsRewardAndClose() throws Exception {
        CustomRewardVideoAdapter reward = load("com.cat.sdk.adapter.ADRewardedVideoAdapter", "cat_reward");
        reward.mImpressionListener = listener(CustomRewardedVideoEventListener.class);
        await("onAdCacheLoaded");
        reward.show(activity);
        await("onReward");
        // Closes the reward dialog through its close button.
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_ad_close).performClick();
        await("onRewardedVideoAdClosed");
        // Play start must be recorded before the reward in events.
        assertTrue(events.indexOf("onRewardedVideoAdPlayStart") < events.indexOf("onReward"));
    }

    @Test
    public void interstitialShowsClicksAndCloses() throws Exception {
        CustomInterstitialAdapter ad = load("com.cat.sdk.adapter.ADInterstitialAdapter", "cat_interstitial");
        ad.mImpressListener = listener(CustomInterstitialEventListener.class);
        await("onAdCacheLoaded");
        ad.show(activity);
        await("onInterstitialAdShow");
        // Clicking the image reports a click and opens the landing page while the dialog stays
        // open; closing the dialog then reports the close.
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_ad_image).performClick();
        await("onInterstitialAdClicked");
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_ad_close).performClick();
        await("onInterstitialAdClose");
    }

    @Test
    public void bannerAndNativeHandOverTheirViews() throws Exception {
        CustomBannerAdapter banner = load("com.cat.sdk.adapter.ADBannerAdapter", "cat_banner");
        banner.mImpressionEventListener = listener(CustomBannerEventListener.class);
        await("onAdCacheLoaded");
        // The banner reports its show once its view is added to the container.
        container.addView(banner.getBannerView());
        await("onBannerAdShow");
        // Clearing events stops the banner's onAdCacheLoaded from satisfying the native await.
        events.clear();
        load("com.cat.sdk.adapter.ADNativeAdapter", "cat_native");
        await("onAdCacheLoaded");
        // The native adapter must also report onAdDataLoaded with no arguments.
        assertTrue(events.contains("onAdDataLoaded"));
    }

    @Test
    public void loadWithoutSlotIdReportsAdapterError() throws Exception {
        load("com.cat.sdk.adapter.ADSplashAdapter", null);
        // The error must already be the first event when load returns, with an empty code and a
        // fixed message.
        assertEquals("onAdLoadError[, slot_id is missing]", events.get(0));
    }

    @Test
    public void bidWithoutSlotIdReportsBidFailure() throws Exception {
        List<String> expected = new ArrayList<>();
        for (String name : new String[]{"ADBannerAdapter", "ADInterstitialAdapter", "ADNativeAdapter", "ADRewardedVideoAdapter", "ADSplashAdapter"}) {
            ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.cat.sdk.adapter." + name).newInstance();
            adapter.mLoadListener = listener(ATCustomLoadListener.class);
            // Each bid reports through the callback's result string, and the adapters' load
            // listeners record nothing here.
            adapter.startBiddingRequest(activity, new HashMap<>(), new HashMap<>(), (result, ad) -> events.add(name + " " + result));
            expected.add(name + " bid fail: slot_id is missing");
        }
        // List equality checks the order as well as that nothing else was recorded.
        assertEquals(expected, events);
    }

    @Test
    public void loadWithApplicationContextReportsError() throws Exception {
        for (String name : new String[]{"ADBannerAdapter", "ADInterstitialAdapter", "ADRewardedVideoAdapter", "ADSplashAdapter"}) {
            ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName("com.cat.sdk.adapter." + name).newInstance();
            adapter.mLoadListener = listener(ATCustomLoadListener.class);
            // These extras carry no slot_id either, yet every adapter must report the context
            // error.
            adapter.loadCustomNetworkAd(RuntimeEnvironment.getApplication(), new HashMap<>(), new HashMap<>());
        }
        // Four identical errors are expected, one for each adapter in the loop.
        assertEquals(java.util.Collections.nCopies(4, "onAdLoadError[, context is not an Activity]"), events);
    }
}
