/*
 * Robolectric tests for the home tab's rewards, dialogs and linked screens, run against the local
 * AppServer. Before each test, login() launches the app with AppStartTest.launch(), hands the home
 * fragment a unique WeChat code, waits for a token and a visible reward image, then clears the
 * recorded dialogs. until() advances the main looper's clock in 100 ms steps and taps the × of any
 * showing dialog, which lets ad and countdown dialogs finish. dialog() uses until() to wait for
 * the newest showing dialog of a class, and user() reads the saved UserBean afresh, so balances
 * are checked only after the server's answer is stored.
 */
package com.w.jfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.w.jfbd.dialog.FangchenmiDialog;
import com.w.jfbd.dialog.LingQuGameDialog;
import com.w.jfbd.dialog.QQEditDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.w.jfbd.dialog.ShowWanfaDialog;
import com.w.jfbd.fragment.RoadFragment;
import com.lzy.okgo.model.Response;
import com.wd.topon.Key;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.appserver.AppServer;

/** Home tab jobs from the app's start, against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Assigned anew by login() before each test.
     */
    private FragmentActivity a;

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    /** Starts the app and logs in through the home tab's own WX-code path (wx_code, search_phone, updateName, login). */
    @Before
    public void login() throws Exception {
        a = (FragmentActivity) AppStartTest.launch();
        ((RoadFragment) a.getSupportFragmentManager().findFragmentByTag("wy_home")).requestDataToken("wxcode-home" + System.nanoTime());
        // Waits until there is both a saved token and a visible iv_wlq_img_1.
        AppStartTest.waitFor(() -> user().getToken() != null && a.findViewById(R.id.iv_wlq_img_1).getVisibility() == View.VISIBLE);
        // Dialogs from the launch and login are dropped, so dialog() and last() only see what this
        // test opens.
        ShadowDialog.reset();
    }

    @Test
    public void gridRewardAdClaimsCoinsUpToServerLimit() throws Exception {
        GridView grid = a.findViewById(R.id.grid_view_icon);
        AppStartTest.waitFor(() -> grid.getChildCount() == 4);
        // The balance is stored as a string; parseLong throws if it is not a whole number.
        long before = Long.parseLong(user().getBalance());
        grid.getChildAt(0).performClick(); // 激励红包: notice, rewarded ad, initJinbi
        // The notice dialog's tv_next leads on to the rewarded ad, whose × until() taps, and then
        // the success dialog appears.
        dialog(FangchenmiDialog.class).findViewById(R.id.tv_next).performClick();
        QiandaoSuccessDialog d = dialog(QiandaoSuccessDialog.class);
        // tv_price reads like "150金币"; with the suffix stripped, a start of 3000 must end at 3000
        // + 150 = 3150 once tv_no is tapped.
        String coin = ((TextView) d.findViewById(R.id.tv_price)).getText().toString().replace("金币", "");
        d.findViewById(R.id.tv_no).performClick();
        AppStartTest.waitFor(() -> Long.parseLong(user().getBalance()) == before + Long.parseLong(coin));
        // Nine more rounds (i = 1..9) bring the claims to 10. The dialog record is reset each
        // round, so dialog() only waits on this round's success dialog.
        for (int i = 1; i < 10; i++) { // the stand-in's daily limit (10 claims)
            ShadowDialog.reset();
            grid.getChildAt(0).performClick();
            dialog(QiandaoSuccessDialog.class).dismiss();
        }
        grid.getChildAt(0).performClick();
        // The eleventh claim must be refused with the daily-limit toast.
        until(() -> "今日领取次数已达上限，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
        // a claim whose signature does not match is refused
        Map<String, String> p = new HashMap<>();
        p.put("unionId", user().getUnionId());
        p.put("coin", "100");
        p.put("price", "1");
        // Sent straight through OkUtil with sign "0", bypassing the UI, so the server must answer
        // with a signature failure.
        p.put("sign", "0");
        // A one-element array lets the anonymous callback hand its result back to the test method.
        String[] info = new String[1];
        OkUtil.postRequestJm(Key.HttpUrl + "api/tj/AddOrderIncomeNew", a, p, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> r) {
                info[0] = r.body().info;
            }
        });
        AppStartTest.waitFor(() -> info[0] != null);
        assertEquals("签名校验失败，领取无效", info[0]);
    }

    @Test
    public void homeClaimThroughCountdownDialogOncePerDay() throws Exception {
        long before = Long.parseLong(user().getBalance());
        a.findViewById(R.id.tv_bd_1).performClick();
        until(() -> text(dialog(LingQuGameDialog.class), R.id.tv_qgk).equals("去观看"));
        dialog(LingQuGameDialog.class).findViewById(R.id.tv_qgk).performClick();
        QiandaoSuccessDialog d = dialog(QiandaoSuccessDialog.class);
        // The countdown-dialog claim pays 200, and the balance must grow by exactly that amount.
        assertEquals("200", text(d, R.id.tv_price));
        d.findViewById(R.id.tv_no).performClick();
        AppStartTest.waitFor(() -> Long.parseLong(user().getBalance()) == before + 200);
        // the header redraws from the refreshed user without a tab tap, ad progress included
        TextView jb = a.findViewById(R.id.tv_jb);
        // tv_jb must show the refreshed balance after subZeroAndDot and then numshiWw format it,
        // without any tab being tapped.
        AppStartTest.waitFor(() -> Utils.numshiWw(Utils.subZeroAndDot(user().getBalance())).toString().equals(jb.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_bfb).getVisibility());
        ShadowDialog.reset();
        a.findViewById(R.id.tv_bd_1).performClick();
        until(() -> text(dialog(LingQuGameDialog.class), R.id.tv_qgk).equals("去观看"));
        dialog(LingQuGameDialog.class).findViewById(R.id.tv_qgk).performClick();
        // A second countdown claim on the same day must end with the already-claimed toast.
        until(() -> "今日已领取，请明天再来".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchRewardScreenClaimsItsConfig() throws Exception {
        a.findViewById(R.id.tv_bd_2).performClick();
        // tv_bd_2 starts another activity, which next() builds; its notice dialog is passed before
        // tv_lingqu claims 150.
        Activity j = next();
        dialog(FangchenmiDialog.class).findViewById(R.id.tv_next).performClick();
        j.findViewById(R.id.tv_lingqu).performClick();
        assertEquals("150", text(dialog(QiandaoSuccessDialog.class), R.id.tv_price));
    }

    @Test
    public void homeScreensOpenWithServerData() throws Exception {
        // The marquee shows XApplication.xingkong_website, and that text must be non-empty.
        assertEquals(XApplication.xingkong_website, ((TextView) a.findViewById(R.id.textview)).getText().toString());
        assertTrue(XApplication.xingkong_website.length() > 0);
        a.findViewById(R.id.iv_qq).performClick();
        dialog(QQEditDialog.class).dismiss();
        a.findViewById(R.id.tv_dali_text).performClick();
        dialog(ShowWanfaDialog.class).dismiss();

        a.findViewById(R.id.iv_qq4).performClick();
        Activity lyb = next();
        ((TextView) lyb.findViewById(R.id.et_text)).setText("怎么提现");
        lyb.findViewById(R.id.tv_next).performClick();
        // The message-board screen must confirm a submitted message with 已收到您的留言.
        AppStartTest.waitFor(() -> AppStartTest.texts(lyb.getWindow().getDecorView(), new StringBuilder()).indexOf("已收到您的留言") >= 0);

        a.findViewById(R.id.view2).performClick(); // second tab
        View baodi = a.getSupportFragmentManager().findFragmentByTag("xx_home").getView();
        // The second tab's fragment must show the member level 普通会员 from the server.
        AppStartTest.waitFor(() -> AppStartTest.texts(baodi, new StringBuilder()).indexOf("普通会员") >= 0);
        a.findViewById(R.id.view4).performClick();
        // Runs the main looper so the tab switch to view4 takes effect before tv_more is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_more).performClick();
        Activity more = next();
        // The screen opened by tv_more must list the text com.w.jfbd.more.two.
        AppStartTest.waitFor(() -> AppStartTest.texts(more.getWindow().getDecorView(), new StringBuilder()).indexOf("com.w.jfbd.more.two") >= 0);
    }

    @Test
    public void floatingBadgeClaimsAfterItsCountdown() throws Exception {
        a.findViewById(R.id.view5).performClick();
        Activity dj = next();
        TextView time = dj.findViewById(R.id.jiaocheng).findViewById(R.id.tv_time);
        // The badge's countdown in tv_time ends on 点击领取, which until() reaches by advancing the
        // looper clock.
        until(() -> time.getText().toString().equals("点击领取"));
        dj.findViewById(R.id.jiaocheng).performClick();
        dialog(LingQuGameDialog.class).findViewById(R.id.tv_qgk).performClick();
        QiandaoSuccessDialog d = dialog(QiandaoSuccessDialog.class);
        assertTrue(Long.parseLong(text(d, R.id.tv_price)) > 0);
        d.findViewById(R.id.tv_no).performClick(); // refreshes the user and restarts the countdown
        // After the claim, tv_time shows a countdown ending in "s" again.
        until(() -> time.getText().toString().endsWith("s"));
    }

    private UserBean user() {
        UserBean u = new ListDataSave(a).getDataList();
        // With nothing saved, an empty UserBean is returned, so callers can call getters before
        // login without a null check.
        return u == null ? new UserBean() : u;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Idles the main looper in 100 ms steps of its clock (ads and countdowns run on it) until done; closes played ads. */
    private static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        AppStartTest.waitFor(() -> {
            // Each pass moves the looper clock 100 ms, and waitFor sleeps at least 20 ms of real
            // time per pass. Its 20 s limit therefore allows at most about 1000 passes, or about
            // 100 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dismissed dialogs, so only those still showing are
                // searched, and × must match exactly.
                TextView x = d.isShowing() ? find(d.getWindow().getDecorView(), "×") : null;
                if (x != null) {
                    x.performClick();
                }
            }
            return done.call();
        });
    }

    private static <T extends Dialog> T dialog(Class<T> c) throws Exception {
        // Waits until a showing dialog of the class exists, then returns the last one recorded.
        until(() -> last(c) != null);
        return last(c);
    }

    private static TextView find(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // The instanceof check in the loop condition means a view that is not a ViewGroup is not
        // searched further.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static <T extends Dialog> T last(Class<T> c) {
        T found = null;
        // The last matching dialog in recorded order wins, so an older dialog of the same class
        // still showing is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (c.isInstance(d) && d.isShowing()) {
                found = c.cast(d);
            }
        }
        return found;
    }

    /** Builds the activity the app just started. */
    private Activity next() {
        Intent i = shadowOf(a.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
