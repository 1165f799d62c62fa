/*
 * Checks what AdUtils reports to callers for each ad kind. ATSDK.setNoFill makes loads for one key
 * come back without an ad, then with one. Reports are collected as "adType:status" strings in got,
 * and whole sequences are asserted, so both order and count matter. setUp clears the TopOnAdUtils
 * singleton and saves a user, and await polls by idling the main looper between 20 ms sleeps.
 * Full-screen placeholders are ended by clicking their close view inside the latest dialog.
 */
package com.wd.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeView;
import com.lzy.okgo.model.Response;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The ad jobs of AdUtils over the com.anythink stand-in: statuses as callers read them, no fill, clicks reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AdlayerTest {
    private Activity activity;
    private final List<String> got = new ArrayList<>();
    /**
     * A report with type 3 and status 2 is stored as "3:2".
     */
    private final ICallBack<BackBean> cb = b -> got.add(b.getAdType() + ":" + b.getStatus());

    @Before
    public void setUp() {
        // The banner test below reads click records back from this server.
        standin.appserver.AppServer.start();
        // TopOnAdUtils is a singleton: an ad preloaded by an earlier test must not answer here
        org.robolectric.util.ReflectionHelpers.setStaticField(TopOnAdUtils.class, "topOnAdUtils", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserBean user = new UserBean();
        user.setOpenId("open-10001");
        user.setUnionId("10001");
        // The uid 10001 saved here is the one the banner-click lookup queries.
        new ListDataSave(activity).setDataList(user);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of idling plus a 20 ms sleep, about five seconds of sleeping, then
        // asserts so that a timeout fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The close (×) of the full-screen placeholder shown last. */
    private static View closeOfDialog() {
        // Uses the same content, first child, second child path as the placeholder layout
        // elsewhere.
        return ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void bannerShowsAndItsClickIsReported() throws Exception {
        ATSDK.setNoFill(Key.AD_BANNER, true);
        AdUtils.getInstance(activity).setBanner(cb);
        // With no fill a "3:2" report comes first and a "3:3" follows.
        await(() -> got.contains("3:3"));
        assertEquals("3:2", got.get(0));
        ATSDK.setNoFill(Key.AD_BANNER, false);
        FrameLayout container = new FrameLayout(activity);
        // setBannerShow puts a wrapper in the container, and the ad view lands inside it once
        // loaded.
        AdUtils.getInstance(activity).setBannerShow(container);
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        await(() -> banner.getChildCount() == 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.getChildAt(0).performClick();
        String[] list = {""};
        // Each round posts a new lookup of uid 10001's conversion records. list starts as "", so
        // the check stays false until a reply containing the banner-click entry arrives.
        await(() -> {
            HashMap<String, String> p = new HashMap<>();
            p.put("uid", "10001");
            OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/get_zhuanhua_nubmer", this, p, new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onSuccess(Response<ResponseBean<Object>> response) {
                    list[0] = String.valueOf(response.body().data);
                }
            });
            return list[0].contains("横幅广告点击");
        });
    }

    @Test
    public void nativeAdIsSelfRenderedOrHiddenOnNoFill() throws Exception {
        ATNativeView nativeView = new ATNativeView(activity);
        FrameLayout selfRender = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(R.layout.ad_selfrender_content, selfRender);
        ATSDK.setNoFill(Key.AD_XINXILIU, true);
        AdUtils.getInstance(activity).initTopOnXinXiLiu(null, nativeView, selfRender);
        // With no fill, the native view is hidden.
        await(() -> nativeView.getVisibility() == View.GONE);
        ATSDK.setNoFill(Key.AD_XINXILIU, false);
        AdUtils.getInstance(activity).initTopOnXinXiLiu(null, nativeView, selfRender);
        await(() -> nativeView.getVisibility() == View.VISIBLE);
        // With fill, the self-render layout is moved into the native view and given the ad's
        // title.
        assertTrue(selfRender.getParent() == nativeView);
        assertEquals("Ad", ((TextView) selfRender.findViewById(R.id.ad_sr_title)).getText().toString());
        selfRender.findViewById(R.id.ad_sr_close).performClick();
        assertEquals(View.GONE, nativeView.getVisibility());
    }

    @Test
    public void interstitialFailsThenShowsAndCloses() throws Exception {
        ATSDK.setNoFill(Key.AD_CP, true);
        AdUtils.getInstance(activity).setCsjCqp(true, cb);
        // The no-fill call reports "6:3".
        await(() -> got.contains("6:3"));
        ATSDK.setNoFill(Key.AD_CP, false);
        AdUtils.getInstance(activity).setCsjCqp(true, cb);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        closeOfDialog().performClick();
        // The filled call reports nothing until its placeholder is closed, which adds "6:8".
        assertEquals("[6:3, 6:8]", got.toString());
    }

    @Test
    public void rewardPassesTheGateAndReportsPlayRewardClose() throws Exception {
        ATSDK.setNoFill(Key.AD_JL, true);
        AdUtils.getInstance(activity).setCsjjhId(2, true, cb);
        await(() -> got.contains("2:3"));
        ATSDK.setNoFill(Key.AD_JL, false);
        List<BackBean> beans = new ArrayList<>();
        // This callback also keeps each BackBean, so beans holds only the second load's reports:
        // 2:5, 2:1, 2:7 and 2:4.
        AdUtils.getInstance(activity).setCsjjhId(2, true, b -> { got.add(b.getAdType() + ":" + b.getStatus()); beans.add(b); });
        await(() -> got.contains("2:5"));
        // Moves the main looper's clock six seconds so the shown ad's scheduled reports run before
        // the close.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        closeOfDialog().performClick();
        assertEquals("[2:3, 2:5, 2:1, 2:7, 2:4]", got.toString());
        // beans.get(2) is the "2:7" report, and it carries the ecpm and type checked here.
        assertEquals("250.0", beans.get(2).getEcpm());
        assertEquals("1", beans.get(2).getType());
    }

    @Test
    public void splashShowsInItsContainerAndDismisses() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ATSDK.setNoFill(Key.AD_SPLASH, true);
        AdUtils.getInstance(activity).setSplash(cb, container);
        await(() -> got.contains("4:3"));
        ATSDK.setNoFill(Key.AD_SPLASH, false);
        AdUtils.getInstance(activity).setSplash(cb, container);
        // A filled splash adds one view to the container. Its child 1 is the close, which reports
        // "4:4" and empties the container.
        await(() -> container.getChildCount() == 1);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("[4:3, 4:4]", got.toString());
        assertEquals(0, container.getChildCount());
    }
}
