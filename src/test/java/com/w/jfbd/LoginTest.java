/*
 * Robolectric tests for logging in and the mine tab, run against the local AppServer. Each test
 * begins with the BaseApp flags reset and ends by clearing the jfbd.qudao property and setting
 * XApplication.isQudao back to 1. start() grants the location and state permissions, builds
 * MainActivity and waits for the server's notice. wxLogin() then accepts the agreement, sends a
 * WeChat auth response to WXEntryActivity as a full intent, resumes the home screen and waits
 * until ListDataSave holds an openId and a unionId. mineTab() taps the mine tab and returns the
 * dialog that opens, or null, which the tests use as the login check.
 */
package com.w.jfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.w.jfbd.dialog.GonggaoDialog;
import com.w.jfbd.dialog.LingQuDialog;
import com.w.jfbd.dialog.LoginDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.w.jfbd.dialog.ShowWxDialog;
import com.w.jfbd.dialog.ShowYqmDialog;
import com.w.jfbd.wxapi.WXEntryActivity;
import com.wd.topon.BaseApp;
import com.wd.topon.models.UserBean;
import com.wd.topon.permission.XPermissions;
import com.wd.topon.utils.ListDataSave;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.appserver.AppServer;

/** Login and the account, from the app's start against the server stand-in (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so wxLogin can pause and resume the home screen after the WeChat response.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    @Before
    public void freshProcess() {
        // Static state can outlive a test when tests share a Robolectric sandbox, so these flags
        // are reset before each test.
        BaseApp.isFirst = true;
        BaseApp.mRdidType = 0;
    }

    @After
    public void channel() {
        // memberNumberLogin switches the app's channel with this property; clearing it and
        // resetting isQudao keeps later tests on channel 1.
        System.clearProperty("jfbd.qudao");
        XApplication.isQudao = 1;
    }

    private MainActivity start() throws Exception {
        // Granted up front so the login path shows no permission prompt;
        // refusedPermissionDoesNotLogIn skips start() to reach that prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(XPermissions.needPermissionsLocationAndState);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // A non-empty GG_NOTICE means the server's startup answer has arrived.
        AppStartTest.waitFor(() -> !BaseApp.GG_NOTICE.isEmpty());
        return main.get();
    }

    /** Taps the mine tab: the login dialog it shows, or null. */
    private static Dialog mineTab(MainActivity a) {
        // After reset, getLatestDialog is null unless this tap showed a dialog.
        ShadowDialog.reset();
        a.findViewById(R.id.view4).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean loggedIn(MainActivity a) {
        UserBean u = new ListDataSave(a).getDataList();
        // A login counts only when both openId and unionId are non-empty.
        return u != null && !TextUtils.isEmpty(u.getOpenId()) && !TextUtils.isEmpty(u.getUnionId());
    }

    private static String mine(MainActivity a) {
        return AppStartTest.texts(a.getSupportFragmentManager().findFragmentByTag("mine_home").getView(), new StringBuilder()).toString();
    }

    /** The WeChat path; the test plays WeChat, answering the auth request as the WeChat app would. */
    private MainActivity wxLogin(String name) throws Exception {
        MainActivity a = start();
        Dialog d = mineTab(a);
        assertTrue(d instanceof LoginDialog);
        d.findViewById(R.id.tv_next).performClick();
        // Without the agreement checkbox ticked, tv_next only shows a toast and the dialog stays
        // open; once it is ticked, the dialog closes.
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.cb_xy)).setChecked(true);
        d.findViewById(R.id.tv_next).performClick();
        assertFalse(d.isShowing());

        SendAuth.Resp r = new SendAuth.Resp();
        r.code = "wxcode-" + name;
        Bundle b = new Bundle();
        r.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The response travels as a full intent with the extras the WeChat SDK reads, and
        // WXEntryActivity must finish right after handling it.
        Intent i = new Intent(a, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, pkg));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).setup().get().isFinishing());
        // The resume after the WeChat round trip is what the wait for a saved openId and unionId
        // depends on.
        main.pause().resume();
        AppStartTest.waitFor(() -> loggedIn(a));
        return a;
    }

    @Test
    public void weChatLoginShowsOwnDataAndFirstLoginGift() throws Exception {
        MainActivity a = wxLogin("小明");
        // A first login shows the LingQuDialog gift alongside the GonggaoDialog notice.
        AppStartTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LingQuDialog);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GonggaoDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.lingqu).performClick();
        AppStartTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QiandaoSuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        // Claiming the gift must leave a balance of 3000.
        AppStartTest.waitFor(() -> "3000".equals(new ListDataSave(a).getDataList().getBalance()));

        // Once logged in, the mine tab opens no dialog.
        assertNull(mineTab(a));
        String t = mine(a);
        // t is passed as the failure message, so a failed check prints the tab's texts.
        assertTrue(t, t.contains("小明") && t.contains("¥0.3") && t.contains("我的ID：" + new ListDataSave(a).getDataList().getUnionId()));
        assertTrue(t, t.contains("版本v:1.0.0"));
    }

    @Test
    public void refusedPermissionDoesNotLogIn() throws Exception {
        // Built without start(), so the location and state permissions are not granted and the
        // prompt appears.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = mineTab(a);
        ((CheckBox) d.findViewById(R.id.cb_xy)).setChecked(true);
        d.findViewById(R.id.tv_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您拒绝了权限,请到设置中打开权限或卸载重新安装允许权限", ShadowToast.getTextOfLatestToast());
        // After the refusal, the login dialog stays open and no user is saved.
        assertTrue(d.isShowing());
        assertFalse(loggedIn(a));
    }

    @Test
    public void memberNumberLogin() throws Exception {
        // Channel 2 makes the login dialog ask for a member number in evaluate_info instead of
        // WeChat.
        System.setProperty("jfbd.qudao", "2");
        MainActivity a = start();
        AppStartTest.waitFor(() -> XApplication.isQudao == 2);
        Dialog d = mineTab(a);
        ((EditText) d.findViewById(R.id.evaluate_info)).setText("99999");
        d.findViewById(R.id.tv_next).performClick();
        // 99999 is rejected with 会员号不存在, while 10001 below logs in and shows up as the ID on the
        // mine tab.
        AppStartTest.waitFor(() -> "会员号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn(a));

        d = mineTab(a);
        ((EditText) d.findViewById(R.id.evaluate_info)).setText("10001");
        d.findViewById(R.id.tv_next).performClick();
        AppStartTest.waitFor(() -> loggedIn(a));
        assertNull(mineTab(a));
        assertTrue(mine(a).contains("我的ID：10001"));
    }

    @Test
    public void bindsMasterCodeAndWeChatName() throws Exception {
        MainActivity a = wxLogin("阿强");
        mineTab(a);
        TextView shifu = a.findViewById(R.id.tv_shifuid);
        bind(shifu, "NOPE1");
        AppStartTest.waitFor(() -> "邀请码不存在，请核对后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A refused invite code leaves the label at 点击绑定师傅.
        assertEquals("点击绑定师傅", shifu.getText().toString());
        bind(shifu, "JF10001");
        AppStartTest.waitFor(() -> shifu.getText().toString().equals("师傅ID:10001"));
        // Binding JF10001 saves user_pid as 10001 and the label reads 师傅ID:10001.
        assertEquals("10001", new ListDataSave(a).getDataList().getUser_pid());

        bind(a.findViewById(R.id.tv_zijiweixin), "aqiang_wx");
        AppStartTest.waitFor(() -> "aqiang_wx".equals(new ListDataSave(a).getDataList().getWx_name()));
        a.findViewById(R.id.tv_qq).performClick();
        // tv_qq copies the group number and reports it in a toast.
        AppStartTest.waitFor(() -> "QQ群号:600000001已复制".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Both binding dialogs use et_text for input and tv_next to submit, so one helper serves the
     * master code and the WeChat name.
     */
    private static void bind(TextView shifu, String code) {
        shifu.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ShowYqmDialog || d instanceof ShowWxDialog);
        ((EditText) d.findViewById(R.id.et_text)).setText(code);
        d.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void logoutForgetsUserAndEndsProcess() throws Exception {
        MainActivity a = wxLogin("小红");
        mineTab(a);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit surfaces here as a SecurityException carrying its status, instead of
                // ending the test JVM.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.findViewById(R.id.tv_tuichu).performClick();
            // Reached only if logout returns without trying to end the process.
            fail("process not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
        // The saved user is already gone by the time exit is attempted.
        assertFalse(loggedIn(a));
    }
}
