/*
 * Robolectric tests drive two adapter families through a host's custom-adapter API. init checks
 * that a config missing a key leaves the manager uninitialised and that a full config initialises
 * it. run loads one adapter by class name, shows it if it is ready, ends it with a given action,
 * and returns the callbacks it reported, so each expected list pins both the callbacks and their
 * order. A separate test draws DownloadButtonView to a bitmap in native graphics mode and checks
 * its attach and detach hooks and its pixel colours for each state.
 */
package com.cat.sdk.custom;

import static com.w.jfbd.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cat.sdk.utils.SpUtils;
import com.norvabex.sspsdk.ad.download.DownloadButtonBinder;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.ubimax.api.UMTAdConfig;
import com.ubimax.api.UMTCustomInitManager;
import com.ubimax.api.bean.AdnReadyStatus;
import com.ubimax.api.custom.UMTAdnServerConfig;
import com.ubimax.api.custom.UMTCustomAdapterBase;
import com.ubimax.api.custom.UMTCustomInitConfig;
import com.ubimax.splash.api.UMTCustomSplashAdapter;
import com.ubimax.interstitial.api.UMTCustomInterstitialAdapter;
import com.ubimax.reward.api.UMTCustomRewardAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.evvitraads.EvvitraAdServer;

/**
 * The com.ubimax host's part for the ow and rs adapter families: init the network, create each adapter by
 * class name, hand it the slot config, load, show, close, print the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UbimaxTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void server() {
        EvvitraAdServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void oneWay() throws Exception {
        // Initialising with an empty config must fail, and then the config with rate 80 must
        // succeed.
        init(new com.cat.sdk.custom.ow.OWInitManager(), "{\"rate\":80}", "{}");
        // Without a placement id, the load fails with code 1, so run skips show and end.
        assertEquals(Arrays.asList("callLoadFail[1, empty placement id]"), run("ow.OWSplashAdapter", null, 0, this::idle));
        // With bidding type 1, the cache callback carries a value, 10 here, which is absent with
        // type 0. The splash then ends on its own while idle advances three seconds.
        assertEquals(Arrays.asList("callAdCacheSucc[10]", "callAdShow", "callAdDismiss"), run("ow.OWSplashAdapter", "s1", 1, this::idle));
        assertEquals(Arrays.asList("callAdCacheSucc", "callAdShow", "callAdDismiss"),
                run("ow.OWInterstitialAdapter", "i1", 0, () -> close(activity.getWindow().getDecorView().findViewWithTag("ow_close"))));
        // The reward ad is ended by idling and then clicking the view tagged ow_close; in this
        // family, reward verification comes before video completion.
        assertEquals(Arrays.asList("callAdCacheSucc", "callAdShow", "callVideoStart", "callRewardVerify", "callVideoComplete", "callAdDismiss"),
                run("ow.OWRewardAdapter", "r1", 0, () -> { idle(); close(activity.getWindow().getDecorView().findViewWithTag("ow_close")); }));
    }

    @Test
    public void evvitra() throws Exception {
        // Here the config without app_key must be rejected.
        init(new com.cat.sdk.custom.rs.RSInitManager(), "{\"app_key\":\"k1\",\"rate\":70}", "{\"rate\":70}");
        Runnable close = () -> close(activity.findViewById(cn.evvitra.ad.inland.core.R.id.evvitra_ad_close));
        // With no slot, the load failure carries the network's own error text.
        assertEquals(Arrays.asList("callLoadFail[1, EvvitraAdError{code=10003, message='server data json is null'}]"),
                run("rs.RSRewardAdapter", null, 0, () -> { }));
        assertEquals(Arrays.asList("callAdCacheSucc[12]", "callAdShow", "callAdDismiss"), run("rs.RSSplashAdapter", "s1", 1, this::idle));
        assertEquals(Arrays.asList("callAdCacheSucc", "callAdShow", "callAdDismiss"), run("rs.RSInterstitialAdapter", "i1", 0, close));
        // In this family, video completion is reported before reward verification.
        assertEquals(Arrays.asList("callAdCacheSucc", "callAdShow", "callVideoStart", "callVideoComplete", "callRewardVerify", "callAdDismiss"),
                run("rs.RSRewardAdapter", "r1", 0, () -> { idle(); close.run(); }));
    }

    @Test
    public void downloadButtonDrawsProgressStates() {
        List<String> bound = new ArrayList<>();
        DownloadButtonView button = new DownloadButtonView(activity);
        // The binder records its attach and detach calls as the view enters and leaves the window.
        button.setListener(new DownloadButtonBinder() {
            @Override
            public void attach(DownloadButtonView view) {
                bound.add("attach");
            }

            @Override
            public void detach(DownloadButtonView view) {
                bound.add("detach");
            }
        });
        container.addView(button, new FrameLayout.LayoutParams(200, 40));
        container.removeView(button);
        // Adding and then removing the button once must give exactly one attach followed by one
        // detach.
        assertEquals(Arrays.asList("attach", "detach"), bound);
        // The view is measured and laid out by hand because it has been removed from the container
        // and gets no layout pass.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 40);
        // The top byte of the pixel is alpha, which must be zero in the initial state.
        assertEquals(0, pixel(button, 5) >>> 24); // state 0: transparent
        // State 1 with progress 40 fills the bar partly, so x=5 must fall inside the filled part
        // and x=190 beyond it.
        button.setState(1);
        button.setProgress(40);
        assertEquals(0xFF23D41E, pixel(button, 5)); // covered part
        assertEquals(0xFFF5F5F5, pixel(button, 190)); // rest of the bar
        // State 5 must fill the whole bar, so even x=190 shows the fill colour.
        button.setState(5);
        assertEquals(0xFF23D41E, pixel(button, 190)); // full bar
    }

    private int pixel(View view, int x) {
        // Renders the whole view into a new ARGB bitmap and samples the middle row at y=20; real
        // pixels need the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        System.out.println("DownloadButtonView x=" + x + " #" + Integer.toHexString(bitmap.getPixel(x, 20)));
        return bitmap.getPixel(x, 20);
    }

    private void init(UMTCustomInitManager manager, String config, String missingKey) {
        Application app = RuntimeEnvironment.getApplication();
        // missingKey is a config that lacks a required key, and init must refuse it before the
        // full config is tried.
        manager.initAdn(app, new UMTCustomInitConfig("app1", missingKey));
        assertFalse("a missing key must stop init", manager.isInitSuccess());
        manager.initAdn(app, new UMTCustomInitConfig("app1", config));
        assertTrue(manager.isInitSuccess());
        System.out.println(manager.getClass().getSimpleName() + " sdk " + manager.getAdnSDKVersion() + " rate " + SpUtils.getSp(app));
        // The value that SpUtils returns after init must be below 90.
        assertTrue(SpUtils.getSp(app) < 90);
    }

    /** Creates the adapter by class name, loads slot, shows it once it is ready, then ends it with end. */
    private List<String> run(String name, String slot, int biddingType, Runnable end) throws Exception {
        // events is cleared for each run, so each returned list holds only this adapter's
        // callbacks.
        events.clear();
        UMTCustomAdapterBase adapter = (UMTCustomAdapterBase) Class.forName("com.cat.sdk.custom." + name).newInstance();
        // Each host call is recorded by name, with its arguments only when there are any, for
        // example callLoadFail[1, empty placement id].
        adapter.setHostListener((call, args) -> {
            events.add(call + (args.length > 0 ? Arrays.toString(args) : ""));
            System.out.println(name + " " + events.get(events.size() - 1));
        });
        adapter.load(activity, new UMTAdConfig(), new UMTAdnServerConfig(slot, biddingType));
        // Waits for the first callback, whether load success or failure, before checking
        // readiness.
        waitFor(() -> !events.isEmpty());
        // A failed load leaves the adapter not ready, so neither show nor end runs.
        if (adapter.isReady() == AdnReadyStatus.ADN_READY) {
            if (adapter instanceof UMTCustomSplashAdapter) {
                ((UMTCustomSplashAdapter) adapter).show(container);
            } else if (adapter instanceof UMTCustomInterstitialAdapter) {
                ((UMTCustomInterstitialAdapter) adapter).show(activity);
            } else {
                ((UMTCustomRewardAdapter) adapter).show(activity);
            }
            // end must finish the ad so that its dismiss callback is recorded before destroy.
            end.run();
        }
        adapter.destroy();
        // The copy keeps the returned list unchanged when the next run clears events.
        return new ArrayList<>(events);
    }

    private void idle() {
        // Three seconds of looper time let timed parts, such as a splash countdown or a video,
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void close(View view) {
        view.performClick();
    }
}
