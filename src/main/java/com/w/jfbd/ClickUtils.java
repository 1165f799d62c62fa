/*
 * Routes a tap on a home grid item by its type string. Types 1 and 2 show a notice dialog first
 * and act only when the dialog's item callback fires. Types 3 and 4 open their screens at once.
 * Any other type hands the item's name to the caller's callback. The notice texts are the server
 * config fields in XApplication, so they are still empty strings if that load has not yet
 * succeeded.
 */
package com.w.jfbd;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.w.jfbd.activity.DuanjuActivity;
import com.w.jfbd.activity.XiaoshuoRewardAdActivity;
import com.w.jfbd.activity.XzbActivity;
import com.w.jfbd.bean.HomeListBean;
import com.w.jfbd.dialog.FangchenmiDialog;
import com.wd.topon.BaseApp;
import com.wd.topon.ICallBack;

/**
 * 首页宫格点击 按 type 跳转
 * type 1 激励红包(先提示 meiri_red_bao_neirong，再回调"激励红包") 2 每日阅读(先提示 YUEDUNotice，再进阅读任务) 3 短剧 4 任务
 * 其他类型回调名称
 */
public class ClickUtils {

    /**
     * Reads the Android ID through the BaseApp instance's content resolver, so the application
     * must already be created.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void GoNext(Activity activity, HomeListBean.DataDTO dataDTO, ICallBack<String> callBack) {
        // Switching on a null String would throw, so null becomes "" and the item falls to the
        // default branch.
        String type = dataDTO.getType() == null ? "" : dataDTO.getType();
        switch (type) {
            case "1":
                showNotice(activity, XApplication.meiri_red_bao_neirong, () -> callBack.onCallBack("激励红包"));
                break;
            case "2":
                showNotice(activity, XApplication.YUEDUNotice, () -> activity.startActivity(new Intent(activity, XiaoshuoRewardAdActivity.class)));
                break;
            case "3":
                activity.startActivity(new Intent(activity, DuanjuActivity.class));
                break;
            case "4":
                activity.startActivity(new Intent(activity, XzbActivity.class));
                break;
            default:
                callBack.onCallBack(dataDTO.getName());
                break;
        }
    }

    private static void showNotice(Activity activity, String text, FangchenmiDialog.ItemOnClickInterface next) {
        FangchenmiDialog dialog = new FangchenmiDialog(activity);
        // Set before show, so the follow-up runs only from the dialog's item click, not on
        // display.
        dialog.setItemOnClickInterface(next);
        dialog.show();
        dialog.setData(text);
    }
}
