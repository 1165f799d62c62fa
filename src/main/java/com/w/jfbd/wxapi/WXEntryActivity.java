/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to
 * BaseApp.mWxApi.handleIntent, which calls back onReq or onResp on this activity. onResp stores a
 * login auth code in XApplication.WxCode, toasts share success, cancellation or denial, and then
 * closes the activity. Separately, repeated starts of the same target within 500 ms are dropped,
 * and orientation requests are skipped when UiUtils.isTranslucentOrFloating reports true on
 * Android O and later.
 */
package com.w.jfbd.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.w.jfbd.XApplication;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.BaseApp;
import com.wd.topon.TToast;
import com.wd.topon.game.UiUtils;

public class WXEntryActivity extends MyBaseActivity implements IWXAPIEventHandler{

    private static final String TAG = "WXEntryActivity";

    /**
     * onResp compares these values against resp.getType() to tell login responses from share
     * responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    /**
     * checkDoubleClick reads and overwrites this field together with mActivityJumpTag, so they
     * always describe the last start attempt that had a tag.
     */
    private long mClickTime;
    private String mActivityJumpTag;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // A start rejected by checkDoubleClick is dropped silently, so no activity opens and no
        // result is ever delivered for that request code.
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * The tag is the target class name, or else the action. An intent with neither always passes
     * and leaves the stored state untouched. Example: starts of one class at uptime 1000 and 1300
     * ms; the second is refused because 1000 >= 1300 - 500.
     */
    protected boolean checkDoubleClick(Intent intent) {
        String tag = "";
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }

        boolean flag = true;
        //“tag.equals(mActivityJumpTag)”用于判断是否是同一个 activity
        //“mClickTime >= SystemClock.uptimeMillis() - 500”用于判断两次点击的间距
        if (tag.equals(mActivityJumpTag) && mClickTime >= SystemClock.uptimeMillis() - 500) {
            flag = false;
        }

        //更新 mActivityJumpTag 和 mClickTime
        mActivityJumpTag = tag;
        // The time is recorded even when the start was refused, so taps that keep arriving within
        // 500 ms of each other stay blocked.
        mClickTime = SystemClock.uptimeMillis();
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This check runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }

        super.onCreate(savedInstanceState);

        // handleIntent dispatches the WeChat result to onReq or onResp on this activity.
        BaseApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only change orientation if the activity is not translucent or floating.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                UiUtils.isTranslucentOrFloating(this))) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged by type and get no other handling.
        android.util.Log.v("req",baseReq.getType()+"");
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        int type = resp.getType();
        // The outer switch is on the error code and the inner one is on the response type.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast assumes that a login-type response is a SendAuth.Resp.
                        String code = ((SendAuth.Resp) resp).code;

                        Log.i(TAG, "code:------>"+code);
                        // The code is kept in a static field for other code to read.
                        XApplication.WxCode = code;

                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        TToast.show(this, "微信分享成功");
                        break;
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "取消了微信登录";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "取消了微信分享";
                }
                // For a type that is neither login nor share, result stays empty and an empty
                // toast is shown.
                TToast.show(this, result);

                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // On denial two toasts are shown in turn: the denial text, then the cancel text
                // for the type.
                TToast.show(this, "拒绝授权微信登录");
                // 拒绝授权后同样提示取消
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "取消了微信登录";
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "取消了微信分享";
                }
                TToast.show(this, result);
                break;

            // Other error codes show nothing.
            default:
                break;
        }
        // Reached on every path, so the activity closes after any response.
        finish();
    }
}
