/*
 * Loads each custom ad-network adapter by class name, then drives it through bidding or loading,
 * showing and closing while logging every callback it fires. Local app and ad servers start once
 * for the class. Listener interfaces are filled by logger proxies that append each call to log.
 * Each test compares the whole log, so callback order and count are checked too. Shown screens and
 * dialogs are driven by hand: the started activity is built from its intent, media-player
 * callbacks are fired directly, and close views are clicked.
 */
package com.wd.topon.adapter;

import static com.w.jfbd.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.dalrilor.ad.R;
import com.wj.mobads.manager.center.nati.AdNativeExpress;
import com.wj.mobads.manager.center.reward.RewardVideoSetting;
import com.wj.mobads.manager.custom.RewardCustomAdapter;
import com.wj.mobads.manager.model.SdkSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.SoftReference;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.appserver.AppServer;
import standin.dalrilorads.DalrilorAdServer;

/** The host's part for each custom-network plug-in: create by class name, hand over extras, load, show, print. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private final List<String> log = new ArrayList<>();
    private Activity host;

    @BeforeClass
    public static void servers() {
        AppServer.start();
        DalrilorAdServer.start();
    }

    /** A listener that logs each callback as "name" or "name:arg". */
    @SuppressWarnings("unchecked")
    private <T> T logger(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            // Calls declared by Object are answered here without logging. equals answers by
            // identity, and the rest return 0, which serves hashCode.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : 0;
            // Adds ":" and the last argument when that argument is a String. For example,
            // onAdLoadError with "slot_id is empty!" is logged as "onAdLoadError:slot_id is
            // empty!".
            log.add(m.getName() + (a != null && a.length > 0 && a[a.length - 1] instanceof String ? ":" + a[a.length - 1] : ""));
            return null;
        });
    }

    private static Map<String, Object> extras(String... kv) {
        Map<String, Object> m = new HashMap<>();
        // kv holds key and value pairs in turn. An odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private Activity host() {
        // Each call makes a new activity. It is kept in host so later steps can show into the same
        // one.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        return host;
    }

    @Test
    public void dalrilorBidsShowsRewardsAndCloses() throws Exception {
        CustomRewardVideoAdapter ad = (CustomRewardVideoAdapter) Class.forName("com.wd.topon.adapter.DalrilorRewardVideoAdapter").newInstance();
        ad.mImpressionListener = logger(CustomRewardedVideoEventListener.class);
        // The bid result's text is cut at " token" so the logged line does not depend on the
        // token's value.
        ad.startBiddingRequest(host(), extras("appid", "dl-app", "unitid", "dl-unit", "timeout", "3000"), new HashMap<>(), (r, b) -> log.add(r.toString().replaceAll(" token.*", "")));
        waitFor(() -> !log.isEmpty());
        ad.show(host);
        // show starts the ad's activity by intent, and that activity is built from the same intent
        // so the test can drive it.
        com.dalrilor.ad.internal.activity.DalriLorRewardVideoActivity screen = Robolectric.buildActivity(
                com.dalrilor.ad.internal.activity.DalriLorRewardVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        VideoView video = screen.findViewById(R.id.dalrilor_reward_video_ad_video_vv);
        String path = shadowOf(video).getVideoPath();
        // Registers a 15 s duration for the video path so the shadow player can prepare it. The
        // VideoView's own prepared and completion listeners are then called with that player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // The voice toggle is clicked mid-play, and the expected log has no entry for it.
        screen.findViewById(R.id.dalrilor_reward_video_ad_voice_iv).performClick();
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        screen.findViewById(R.id.dalrilor_reward_video_ad_get_rewards_close_tv).performClick();
        System.out.println("DalriLor: " + log);
        assertEquals("[bid success price=150.0 RMB_CENT, onRewardedVideoAdPlayStart, onReward, onRewardedVideoAdClosed]", log.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dalrilorBidWithoutKeysFails() throws Exception {
        CustomRewardVideoAdapter ad = (CustomRewardVideoAdapter) Class.forName("com.wd.topon.adapter.DalrilorRewardVideoAdapter").newInstance();
        ATBiddingListener bid = (r, b) -> log.add(r.toString());
        ad.startBiddingRequest(host(), extras("appid", "dl-app"), new HashMap<>(), bid);
        // The failure is logged before startBiddingRequest returns, so no waiting is needed.
        assertEquals("[bid fail: appid or unitid is empty!]", log.toString());
    }

    @Test
    public void richmobBidWithoutSlotFails() throws Exception {
        CustomSplashAdapter ad = (CustomSplashAdapter) Class.forName("com.hy.mobads.topon.RichmobCustomerSplash").newInstance();
        ad.mBiddingListener = (r, b) -> log.add(r.toString());
        ad.startBiddingRequest(host(), extras(), new HashMap<>(), ad.mBiddingListener);
        // With no slot_id at all, the bid fails synchronously.
        assertEquals("[bid fail: slot_id is empty!]", log.toString());
    }

    @Test
    public void richmobSplashAndNative() throws Exception {
        CustomSplashAdapter ad = (CustomSplashAdapter) Class.forName("com.hy.mobads.topon.RichmobCustomerSplash").newInstance();
        ad.mLoadListener = logger(ATCustomLoadListener.class);
        ad.mImpressionListener = logger(CustomSplashEventListener.class);
        // The first load, without slot_id, fails through the load listener. The second, on the
        // same host with a slot, goes on to cache an ad.
        ad.loadCustomNetworkAd(host(), extras(), new HashMap<>());
        ad.loadCustomNetworkAd(host, extras("slot_id", "rm-slot"), new HashMap<>());
        waitFor(ad::isAdReady);
        FrameLayout container = new FrameLayout(host);
        ad.show(host, container);
        ViewGroup box = (ViewGroup) container.getChildAt(0);
        // A click on the wrapper is reported as a splash click, and a click on its child 1
        // dismisses the splash.
        box.performClick();
        box.getChildAt(1).performClick();
        System.out.println("Richmob splash: " + log);
        assertEquals("[onAdLoadError:slot_id is empty!, onAdCacheLoaded, onSplashAdShow, onSplashAdClicked, onSplashAdDismiss]", log.toString());

        CustomNativeAd nativeAd = (CustomNativeAd) Class.forName("com.hy.mobads.topon.RichmobNativeAd")
                .getConstructor(Context.class, AdNativeExpress.class).newInstance(host, new AdNativeExpress(host));
        assertTrue(nativeAd.isNativeExpress() && nativeAd.getAdMediaView() != null);
        nativeAd.destroy();
        // destroy drops the media view, so it reads null afterwards.
        assertNull(nativeAd.getAdMediaView());
    }

    @Test
    public void sigmobRewardThroughManagerAdapter() throws Exception {
        RewardVideoSetting setting = new RewardVideoSetting() {
            @Override public void adapterDidSucceed(SdkSupplier s) { log.add("succeed"); }
            @Override public void adapterDidCached(SdkSupplier s) { log.add("cached"); }
            @Override public void adapterDidExposure(SdkSupplier s) { log.add("exposure"); }
            @Override public void adapterVideoComplete(SdkSupplier s) { log.add("complete"); }
            @Override public void adapterAdReward(SdkSupplier s) { log.add("reward"); }
            @Override public void adapterDidClosed(SdkSupplier s) { log.add("closed"); }
        };
        setting.setUserId("u1");
        RewardCustomAdapter ad = (RewardCustomAdapter) Class.forName("com.wj.mobads.manager.plat.sig.SigRewardVideoAdapter")
                .getConstructor(SoftReference.class, RewardVideoSetting.class).newInstance(new SoftReference<>(host()), setting);
        // The supplier is set by hand before loading, since doLoadAD works from it.
        ad.sdkSupplier = new SdkSupplier("sig-media", "sig-key", "sig-reward", 2);
        ad.doLoadAD();
        waitFor(ad::isAdReady);
        // The loaded ad reports an ECPM of 150.
        assertEquals(150, ad.getECPM());
        ad.doShowAD();
        // Moves the main looper's clock six seconds before the placeholder's close view is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        System.out.println("Sigmob reward: " + log);
        assertEquals("[succeed, cached, exposure, complete, reward, closed]", log.toString());
    }
}
