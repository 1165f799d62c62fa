/*
 * Exercises the ad loaders against a local DSP server whose reported source is switched per test.
 * Every listener callback is recorded in one list, and the tests assert on its order. rec() builds
 * a dynamic proxy for any listener interface. The proxy logs errors with their code, logs a loaded
 * ad and shows it at once through show(), and logs any other call by method name, so a run reads
 * like loaded, onAdShow, ..., onAdClose. await() advances Robolectric's main looper in steps until
 * the expected event has appeared the expected number of times, then asserts that exact count.
 */
package com.fenneLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenneLin.ad.BaseAd;
import com.fenneLin.ad.ExitInterceptAdHelper;
import com.fenneLin.ad.InterstitialAdFetcher;
import com.fenneLin.views.YmConfig;
import com.w.jfbd.activity.XiaoshuoRewardAdActivity;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.appserver.AppServer;
import standin.ymdsp.YmDspServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FennelinAdTest {
    /**
     * Filled in call order by every proxy from rec(); await() and the order assertions read it,
     * and tests clear it between phases.
     */
    private final List<String> events = new ArrayList<>();
    private Activity act;
    private ViewGroup content;

    /**
     * Each test gets a fresh activity; content is its root view, where splash boxes are added and
     * where interstitials are found as the last child.
     */
    @Before
    public void setUp() {
        YmDspServer.start();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        content = act.findViewById(android.R.id.content);
    }

    @Test
    public void rewardFromDspPlaysAndRewards() throws Exception {
        // setSource chooses which ad source the server's answers name; the loaders' callbacks
        // below depend on it.
        YmDspServer.setSource("ymdsp");
        YmConfig.getLoadManager().loadRewardAd(scene("reward"), rec(YmLoadManager.RewardAdListener.class));
        // Waits until the reward interaction listener that show() attached reports the close.
        await("onAdClose");
        assertEquals(Arrays.asList("loaded", "onAdShow", "onAdComplete", "onRewardVerify", "onAdClose"), events);
    }

    /** The reward video, the exit-intercept ad and the fetcher's interstitial load from the DSP and show. */
    @Test
    public void rewardVideoExitInterceptAndFetcherShowDspAds() throws Exception {
        YmDspServer.setSource("ymdsp");
        YmConfig.getLoadManager().loadRewardVideoAd(scene("video"), rec(YmLoadManager.RewardVideoAdListener.class));
        await("onAdClose");
        assertEquals(Arrays.asList("loaded", "onAdShow", "onAdComplete", "onRewardVerify", "onAdClose"), events);
        events.clear();
        // The helper holds its ad itself, so no loaded event is logged. The loop runs the looper
        // in 100 ms steps, at most 300 times, until the helper reports the ad ready.
        ExitInterceptAdHelper exit = new ExitInterceptAdHelper();
        exit.requestExitInterceptAd("jfbd", "exit");
        for (int i = 0; i < 300 && !exit.isAdEnable(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        exit.showExitAd(act, rec(YmRewardAd.RewardAdInteractionListener.class));
        await("onAdClose");
        assertEquals(Arrays.asList("onAdShow", "onAdComplete", "onRewardVerify", "onAdClose"), events);
        events.clear();
        new InterstitialAdFetcher().loadInterstitialAd(act, "jfbd", "fetch", rec(YmInterstitialAd.InterstitialAdInteractionListener.class));
        await("onAdShow");
        // Clicking the topmost view in content, the interstitial, is what closes it.
        content.getChildAt(content.getChildCount() - 1).performClick();
        await("onAdClose");
        assertEquals(Arrays.asList("onAdShow", "onAdClose"), events);
    }

    /** Job 16: the reading task plays the DSP reward ad; the reward is claimed and the server credits it once. */
    @Test
    @Config(application = BaseApp.class)
    public void readingTaskClaimsTheReadingReward() throws Exception {
        AppServer.start();
        YmDspServer.setSource("ymdsp");
        // A fresh code from System.nanoTime logs in a new user on each run, so an earlier claim
        // does not spoil the once-only check below.
        JSONObject wx = new JSONObject(post("api/tj/wx_code", "code=c" + System.nanoTime())).getJSONObject("data");
        String open = wx.getString("open_id");
        JSONObject login = new JSONObject(post("api/tj/login", "openId=" + open + "&union_id=" + wx.getString("union_id")));
        UserBean user = new UserBean();
        user.setOpenId(open);
        user.setUnionId(login.getJSONObject("data").getString("id"));
        // The user the reading activity acts for is saved before that activity is started.
        new ListDataSave(RuntimeEnvironment.getApplication()).setDataList(user);
        Robolectric.buildActivity(XiaoshuoRewardAdActivity.class).setup();
        // Polls until the success dialog is shown; claimed() treats that dialog as the sign that
        // the server credited the claim.
        for (int i = 0; i < 300 && !claimed(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(ShadowDialog.getShownDialogs().toString(), claimed());
        // A second claim of the same reading reward must get an already-claimed reply.
        String again = post("api/index/orderDayYuDu", "uid=" + user.getUnionId() + "&appid=" + Key.NUM);
        assertTrue(again, again.contains("已领取"));
    }

    /** The coin dialog that follows a credited claim. */
    private static boolean claimed() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof QiandaoSuccessDialog);
    }

    private static String post(String path, String form) throws Exception {
        // Synchronous form POST to the app server; returns the raw response body.
        return new OkHttpClient().newCall(new Request.Builder().url(AppServer.base() + path)
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form)).build()).execute().body().string();
    }

    /** Each source the loaders name: splash and interstitial load, show and close. */
    @Test
    public void splashAndInterstitialThroughEachSource() throws Exception {
        // Every source loads an interstitial; only kssdk skips the splash.
        for (String source : new String[]{"ymdsp", "gdtsdk", "snssdk", "kssdk"}) {
            YmDspServer.setSource(source);
            if (!source.equals("kssdk")) {
                YmConfig.getLoadManager().loadSplashAd(act, scene("splash"), rec(YmLoadManager.SplashAdListener.class));
                await("onAdClose");
                assertEquals(source, Arrays.asList("loaded", "onAdShow", "onAdClose"), events);
                events.clear();
            }
            YmConfig.getLoadManager().loadInterstitialAd(act, scene("inter"), rec(YmLoadManager.InterstitialAdListener.class));
            await("onAdShow");
            content.getChildAt(content.getChildCount() - 1).performClick();
            await("onAdClose");
            assertEquals(source, Arrays.asList("loaded", "onAdShow", "onAdClose"), events);
            events.clear();
        }
        // For baidusdk, loadYmInterstitialAd must report onError with code 1007 rather than an ad.
        YmDspServer.setSource("baidusdk");
        YmConfig.getLoadManager().loadYmInterstitialAd(act, scene("inter"), rec(YmLoadManager.InterstitialAdListener.class));
        await("error 1007");
    }

    @Test
    public void failedRequestReportsErrorAndNextLoads() throws Exception {
        YmDspServer.setSource("ymdsp");
        System.setProperty("ym.dsp.url", "http://127.0.0.1:1");
        YmConfig.getLoadManager().loadRewardAd(scene("reward"), rec(YmLoadManager.RewardAdListener.class));
        YmConfig.getLoadManager().loadSplashAd(act, scene("splash"), rec(YmLoadManager.SplashAdListener.class));
        YmConfig.getLoadManager().loadInterstitialAd(act, scene("inter"), rec(YmLoadManager.InterstitialAdListener.class));
        await("error 1004", 3);
        System.clearProperty("ym.dsp.url");
        // A source of none makes the splash and reward-video loads each fail with 1005.
        YmDspServer.setSource("none");
        YmConfig.getLoadManager().loadSplashAd(act, scene("splash"), rec(YmLoadManager.SplashAdListener.class));
        YmConfig.getLoadManager().loadRewardVideoAd(scene("video"), rec(YmLoadManager.RewardVideoAdListener.class));
        await("error 1005", 2);
        // With the DSP source back, two onAdClose events must follow, so the failures above leave
        // nothing that blocks later loads.
        YmDspServer.setSource("ymdsp");
        YmConfig.getLoadManager().loadRewardAd(scene("reward"), rec(YmLoadManager.RewardAdListener.class));
        YmConfig.getLoadManager().loadInterstitialAd(act, scene("inter"), rec(YmLoadManager.InterstitialAdListener.class));
        await("onAdClose", 2);
    }

    @Test
    public void fetcherReportsAFailedRequest() throws Exception {
        // Clearing the property before awaiting works only if the fetcher took the URL during this
        // call.
        System.setProperty("ym.dsp.url", "http://127.0.0.1:1");
        new InterstitialAdFetcher().loadInterstitialAd(act, "jfbd", "fetch", rec(YmInterstitialAd.InterstitialAdInteractionListener.class));
        System.clearProperty("ym.dsp.url");
        await("onAdError");
    }

    /** The DSP's own splash, taken off screen mid-countdown and put back, still counts down and closes. */
    @Test
    public void splashCountdownResumesAfterReattach() throws Exception {
        YmDspServer.setSource("ymdsp");
        YmConfig.getLoadManager().loadSplashAd(act, scene("splash"), rec(YmLoadManager.SplashAdListener.class));
        await("onAdShow");
        // show() appended the splash's box last, so it is the last child.
        ViewGroup box = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        content.removeView(box);
        // Two seconds of looper time pass while the box is detached; the close must still come
        // once it is back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        content.addView(box);
        await("onAdClose");
    }

    private YmScene scene(String posId) {
        // Every scene uses third user u1 and the same extra data; only the position id varies.
        return new YmScene.Builder().setPosId(posId).setThirdUserId("u1").setExtraData("jfbd-app-1").build();
    }

    /** A listener of any kind that records its calls and shows what it loads. */
    @SuppressWarnings("unchecked")
    private <T> T rec(Class<T> type) {
        // onError is logged with its first argument; a BaseAd first argument is logged as loaded
        // and then shown; any other call is logged by name. null is returned, which suits the void
        // callbacks used here.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("onError")) {
                events.add("error " + a[0]);
            } else if (a != null && a[0] instanceof BaseAd) {
                events.add("loaded");
                show(a[0]);
            } else {
                events.add(m.getName());
            }
            return null;
        });
    }

    private void show(Object ad) {
        // Each ad gets a recording interaction listener before it is shown, so show-side callbacks
        // reach events.
        if (ad instanceof YmRewardAd) {
            ((YmRewardAd) ad).setRewardAdInteractionListener(rec(YmRewardAd.RewardAdInteractionListener.class));
            ((YmRewardAd) ad).showRewardAd(act);
        } else if (ad instanceof YmSplashAd) {
            // Splash ads render into a new FrameLayout added on top of content, which tests reach
            // as its last child.
            FrameLayout box = new FrameLayout(act);
            content.addView(box);
            ((YmSplashAd) ad).setSplashAdInteractionListener(rec(YmSplashAd.SplashAdInteractionListener.class));
            ((YmSplashAd) ad).showSplashAd(box);
        } else {
            ((YmInterstitialAd) ad).setInterstitialAdInteractionListener(rec(YmInterstitialAd.InterstitialAdInteractionListener.class));
            ((YmInterstitialAd) ad).showInterstitialAd(act);
        }
    }

    private void await(String event) throws InterruptedException {
        // Waits for a single occurrence.
        await(event, 1);
    }

    /** Runs the main looper (advancing its clock) until the event has happened count times. */
    private void await(String event, int count) throws InterruptedException {
        // Each round advances main-looper time by 100 ms and sleeps 20 ms of real time for other
        // threads; 300 rounds cap the wait at 30 s of looper time.
        for (int i = 0; i < 300 && events.stream().filter(event::equals).count() < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The count must match exactly, so a repeated event fails just as a missing one does; the
        // message lists every recorded event.
        assertEquals(events.toString(), count, events.stream().filter(event::equals).count());
    }
}
