/*
 * Drives the app end to end under Robolectric against a local app server that is started once for
 * the class, covering the withdrawal, commission-record, team, invite-code and equity screens.
 * Most tests begin with login, which launches MainActivity, waits for the saved user and registers
 * the requested number of invited users directly on the server. next() then opens each later
 * screen from the intent the previous screen started. All waiting goes through until(), which
 * moves the main looper's clock 100 ms at a time, so ad placeholders and network callbacks posted
 * to the main thread get to run. Assertions read the saved UserBean afresh through user().
 */
package com.w.jfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.w.jfbd.activity.GqDhActivity;
import com.w.jfbd.activity.GqlistActivity;
import com.w.jfbd.activity.GuquanAcrtivity;
import com.w.jfbd.activity.GuquanHuodeActivity;
import com.w.jfbd.activity.PyqGqlistActivity;
import com.w.jfbd.activity.TxActivity;
import com.w.jfbd.activity.myjljlActivity;
import com.w.jfbd.dialog.ShowShiMingDialog;
import com.wd.topon.BaseApp;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.ListDataSave;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.appserver.AppServer;

/** Money and team (issue 6): withdrawal, records, invite code, team and equity, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Set by login. tab() and user() read through it, so those helpers need login to have run
     * first.
     */
    private MainActivity main;
    /**
     * Holds the server id of the last invited user that login created. The search step expects
     * exactly one row for this id.
     */
    private String lastSon;

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    @Test
    public void withdrawsTierWithRealNameAndBalanceRulesAndBindsAlipay() throws Exception {
        login("钱多多", 4); // 4 invited users: 4 x 0.3 yuan of commission
        main.findViewById(R.id.view3).performClick();
        tab("xs_home", R.id.tv_tixian).performClick();
        // next builds whatever activity the tap started from that same intent, so the intent's
        // extras reach it.
        Activity tx = next(main);
        // The tier grid gets its adapter only once the tier request answers, and withdraw reads
        // that adapter to pick a tier.
        until(() -> ((GridView) tx.findViewById(R.id.gridview)).getAdapter() != null);
        ((RadioButton) tx.findViewById(R.id.rb_webchart)).setChecked(true);

        // The first try ends, after the ad is closed, in the verification dialog. Its three fields
        // are then filled and submitted with tv_no.
        Dialog sm = withdraw(tx, 1, ShowShiMingDialog.class); // not real-name verified yet
        ((TextView) sm.findViewById(R.id.et_name)).setText("钱多多");
        ((TextView) sm.findViewById(R.id.et_name2)).setText("11010119900307123X");
        ((TextView) sm.findViewById(R.id.et_name3)).setText("13900000000");
        sm.findViewById(R.id.tv_no).performClick();
        toast("实名认证成功");
        // After verification the same tier goes through, so no dialog is awaited.
        withdraw(tx, 1, null);
        toast("提现申请已提交，请等待审核");
        // The balance starts at 4 × 0.3 = 1.2 yuan. The tier-1 withdrawal leaves 0.2, so that tier
        // takes 1.0, and the tier-2 try below is refused with the label unchanged.
        assertEquals("0.2元", text(tx.findViewById(R.id.tv_jb)));
        withdraw(tx, 2, null);
        toast("余额不足，无法提现");
        assertEquals("0.2元", text(tx.findViewById(R.id.tv_jb)));

        tx.findViewById(R.id.tv_zfb).performClick();
        Dialog zfb = ShadowDialog.getLatestDialog();
        ((TextView) zfb.findViewById(R.id.et_zfb_number)).setText("13900000000");
        ((TextView) zfb.findViewById(R.id.et_zfb_name)).setText("钱多多");
        zfb.findViewById(R.id.tv_next).performClick();
        toast("支付宝绑定成功");
        // The saved user must now carry the bound name, and the install code that login set must
        // appear as its precommend code.
        assertTrue(loggedIn() && "钱多多".equals(user().getZfb_name()) && "JF10001".equals(user().getPrecommend_code()));

        tx.findViewById(R.id.tv_txjl).performClick();
        Activity txjl = next(tx);
        // Only the accepted tier-1 withdrawal is listed. The refused try adds no row.
        until(() -> rows(txjl) == 1);
    }

    @Test
    public void recordsPageOnceAndTeamAndInviteCodeOpen() throws Exception {
        login("徒弟多", 41); // 41 commission records: one page of 40 and one of 1
        tab("wy_home", R.id.iv_qq2).performClick();
        Activity jl = next(main);
        // The first page holds 40 rows, and onLoadMore brings in the 41st.
        until(() -> rows(jl) == 40);
        ((myjljlActivity) jl).onLoadMore(jl.findViewById(R.id.refreshView));
        until(() -> rows(jl) == 41);
        // Half a second of real time plus one more idle round lets any late or repeated page load
        // land. The count must still be 41, so no page is appended twice.
        Thread.sleep(500);
        until(() -> true);
        assertEquals(41, rows(jl));
        TextView search = jl.findViewById(R.id.search);
        search.setText(lastSon);
        // An Enter key-up runs the search, which should leave only lastSon's row.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        until(() -> rows(jl) == 1);

        tab("mine_home", R.id.tv_fenyong).performClick();
        Activity yj = next(main);
        // With 41 invited users the total is 41 × 0.3 = 12.3 yuan, shown next to a single row.
        until(() -> text(yj.findViewById(R.id.tv_zj)).contains("12.3元") && rows(yj) == 1);

        main.findViewById(R.id.view3).performClick();
        assertEquals("已收徒41人", text(tab("xs_home", R.id.tv_tudirenshu)));
        tab("xs_home", R.id.tv_chakan).performClick();
        Activity tudi = next(main);
        // The team list loads only its first page, 40 of the 41 invited users.
        until(() -> rows(tudi) == 40);
        tab("xs_home", R.id.iv_top).performClick();
        Activity yqm = next(main);
        // The invite screen shows the saved user's recommend code and has an image drawn for it.
        assertEquals(user().getRecommend_code(), text(yqm.findViewById(R.id.tv_yqm)));
        assertNotNull(((ImageView) yqm.findViewById(R.id.iv_yqm)).getDrawable());
    }

    @Test
    public void screenshotReviewGivesEquityToExchange() throws Exception {
        login("小股东", 0);
        // Camera permissions and an external dir are set up front so that the capture choice can
        // proceed in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(XPermissions.needPermissionsCameraR);
        ShadowEnvironment.addExternalDir("sdcard");
        tab("wy_home", R.id.tv_bd_4).performClick();
        Activity hd = next(main);
        hd.findViewById(R.id.iv_ewm).performClick();
        // Item 0 of the picker dialog leads to the camera intent that is read next.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(hd).getNextStartedActivityForResult().intent;
        Bitmap shot = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        shadowOf(hd).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot)); // the camera's answer
        // The screen's private urls field is read by reflection. Once it is non-empty, the picture
        // has been uploaded and submit can go ahead.
        until(() -> !TextUtils.isEmpty(ReflectionHelpers.getField(hd, "urls")));
        hd.findViewById(R.id.tv_update).performClick();
        // A successful submit both shows the review toast and finishes the screen.
        until(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()) && hd.isFinishing());

        for (Class<? extends Activity> c : Arrays.asList(PyqGqlistActivity.class, GqlistActivity.class)) { // review, then share log
            Activity a = Robolectric.buildActivity(c).setup().get();
            until(() -> rows(a) == 1);
        }
        // The screen is opened with the extra type=1. Its tv_tixian opens a dialog whose tv_next
        // runs the exchange, and the GqDhActivity log then lists one entry.
        Activity gq = Robolectric.buildActivity(GuquanAcrtivity.class, new Intent().putExtra("type", 1)).setup().get();
        gq.findViewById(R.id.tv_tixian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        toast("兑换成功，获得1000金币");
        Activity log = Robolectric.buildActivity(GqDhActivity.class).setup().get();
        until(() -> rows(log) == 1);
    }

    @Test
    public void equityScreenOpensWithoutUser() {
        // No user has been saved in this test, and the screen must still stay open.
        Activity hd = Robolectric.buildActivity(GuquanHuodeActivity.class).setup().get();
        assertFalse(hd.isFinishing());
    }

    @Test
    public void withdrawTapWithoutTiersKeepsScreen() throws Exception {
        UserBean u = new UserBean(); // a saved user the server no longer knows: the tier request fails
        u.setOpenId("gone");
        u.setUnionId("99999");
        u.setPrecommend_code("JF10001");
        u.setBalance("0");
        u.setY_balance("0");
        // The user is saved directly, without login, so TxActivity starts as this user.
        new ListDataSave(RuntimeEnvironment.getApplication()).setDataList(u);
        Activity tx = Robolectric.buildActivity(TxActivity.class).setup().get();
        ((RadioButton) tx.findViewById(R.id.rb_webchart)).setChecked(true);
        Thread.sleep(1100); // Utils.isFastClick
        until(() -> true);
        // The tier request failed, so the tap has no tier to act on and must leave the screen
        // open.
        tx.findViewById(R.id.iv_tx).performClick();
        assertFalse(tx.isFinishing());
    }

    /** Logs in through the app: MainActivity.onResume takes the WeChat code WXEntryActivity leaves. */
    private void login(String name, int sons) throws Exception {
        // The install code is a JVM-wide system property. It is set only while MainActivity starts
        // and is cleared once the user is in, so later app starts in the same run don't read it.
        System.setProperty("dankex.install.code", "JF10001");
        BaseApp.WxCode = "wxcode-" + name;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Login counts as done once openId, unionId and the level name are all saved.
        until(() -> loggedIn() && !TextUtils.isEmpty(user().getLevel_name()));
        System.clearProperty("dankex.install.code");
        for (int i = 0; i < sons; i++) {
            // Each invited user logs in as name plus index and then binds with this user's
            // recommend code. For example, login("x", 3) creates x0, x1 and x2 under it.
            lastSon = JSON.parseObject(post("api/tj/login", "openId", name + i)).getJSONObject("data").getString("id");
            post("api/tj/binding", "openId", name + i, "code", user().getRecommend_code());
        }
        // The app's info refresh is called directly so the saved team number catches up with the
        // bindings made on the server.
        main.initInfoData("", null);
        until(() -> user().getTeamnumber() == sons);
    }

    /** Another user's request straight to the server (the invited users). */
    private static String post(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        // kv holds name and value pairs in turn. An odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        // The call is synchronous on the test thread, so each login reply is in before its binding
        // is sent.
        return new OkHttpClient().newCall(new Request.Builder().url(AppServer.base() + path).post(b.build()).build()).execute().body().string();
    }

    /** Picks tier i and taps withdraw; the rewarded ad plays first. Returns the dialog of class c, if given. */
    private static <T extends Dialog> T withdraw(Activity tx, int i, Class<T> c) throws Exception {
        Thread.sleep(1100); // Utils.isFastClick
        GridView g = tx.findViewById(R.id.gridview);
        ((BaseAdapter) g.getAdapter()).getView(i, null, g).performClick();
        // Clearing the dialog list makes getLatestDialog, and with it close(), see only dialogs
        // opened by this tap.
        ShadowDialog.reset();
        tx.findViewById(R.id.iv_tx).performClick();
        // The test waits until the placeholder's close view reads ×, then taps it to end the ad.
        until(() -> "×".equals(close().getText().toString()));
        close().performClick();
        // A null class means the caller expects a toast rather than a dialog after the ad.
        if (c == null) {
            return null;
        }
        until(() -> c.isInstance(ShadowDialog.getLatestDialog()));
        return c.cast(ShadowDialog.getLatestDialog());
    }

    /** The close (×) of the rewarded ad's full-screen placeholder. */
    private static TextView close() {
        // Walks from the content view to its first child and then to that child's second child.
        // This relies on the placeholder's layout and on it being the latest dialog.
        return (TextView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int rows(Activity a) {
        // Counts the adapter's items, not the laid-out rows.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        // The started intent is passed on so its extras reach the new screen. If the tap started
        // nothing, the intent is null and this throws.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    private View tab(String tag, int id) {
        // Fragments are found by tag, so the tab must already have been added. Otherwise
        // findFragmentByTag returns null and this throws.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private UserBean user() {
        // Reads the saved user afresh on every call, so polls see updates the app has saved since.
        return new ListDataSave(main).getDataList();
    }

    private boolean loggedIn() {
        UserBean u = user();
        return u != null && !TextUtils.isEmpty(u.getOpenId()) && !TextUtils.isEmpty(u.getUnionId());
    }

    private static void toast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles the main looper in 100 ms steps of its clock (ads run on it) until done. */
    private static void until(Callable<Boolean> done) throws Exception {
        // Each round moves the main looper's clock 100 ms and then checks. How many rounds run is
        // up to AppStartTest.waitFor.
        AppStartTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }
}
