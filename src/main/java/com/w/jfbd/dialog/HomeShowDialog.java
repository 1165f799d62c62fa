/*
 * Full-screen dialog showing a user's earnings summary, an invite QR code, the app version, and
 * native and banner ads. onCreate binds views, writes the version from getVersion, sizes the
 * window to the display and asks the AdUtils singleton to fill the native ad views and the banner
 * container. setData, called after show, formats the two totals with a yuan suffix, renders the
 * recommend link as a square QR bitmap, and counts the days from the user's yunxing_day to today.
 * A click opens a QQ chat, launches DuanjuActivity or just closes, and each of these paths
 * dismisses the dialog.
 */
package com.w.jfbd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.activity.DuanjuActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.CodeUtils;
import com.wd.topon.utils.PlatformUtil;
import com.wd.topon.utils.Utils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class HomeShowDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_sdk , iv_yingshi;
    private TextView tv_setting;
    private TextView tv_leijishouyi , tv_leijiyongjin , tv_tianshu;
    private ImageView iv_yqm;

    View native_selfrender_view;

    ATNativeView native_ad_view;

    FrameLayout mBannerContainer;

    public HomeShowDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_show_home);
        iv_sdk = findViewById(R.id.iv_sdk);
        tv_tianshu = findViewById(R.id.tv_tianshu);
        iv_yingshi = findViewById(R.id.iv_yingshi);
        tv_setting = findViewById(R.id.tv_setting);
        tv_setting.setText("版本v:"+getVersion());
        tv_leijishouyi = findViewById(R.id.tv_leijishouyi);
        mBannerContainer = findViewById(R.id.bannerContainer);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        iv_yqm = findViewById(R.id.iv_yqm);
        tv_leijiyongjin = findViewById(R.id.tv_leijiyongjin);
        iv_yingshi.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        iv_sdk.setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // The native ad is loaded first, with a null first argument, and then the banner; both use
        // the Activity unwrapped from the dialog's context by Utils.scanForActivity.
        AdUtils.getInstance(Utils.scanForActivity(getContext())).initTopOnXinXiLiu(null,
                native_ad_view, native_selfrender_view);
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setBannerShow(mBannerContainer);
    }
    public String getVersion() {
        // "1.0" is what gets returned if the package lookup throws; otherwise the installed
        // versionName is used.
        String version = "1.0";
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            version = info.versionName;
            int versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public void setData(UserBean user) {
        tv_leijishouyi.setText(user.getShouyi_sum_price()+"元");
        tv_leijiyongjin.setText(user.getYongjin_sum_price()+"元");
        // Both sides use PlatformUtil.dip2px of 160, so the QR bitmap is square.
        Bitmap bitmap = CodeUtils.createImage(user.getRecommend_code_link(), PlatformUtil.dip2px(getContext(),160),PlatformUtil.dip2px(getContext(),160),null);
        iv_yqm.setImageBitmap(bitmap);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Both strings must match yyyy-MM-dd or LocalDate.parse throws DateTimeParseException; if
        // formatting failed, getCurrentTime returns an empty string, which also fails here.
        LocalDate date1 = LocalDate.parse(getCurrentTime(), fmt);
        LocalDate date2 = LocalDate.parse(user.getYunxing_day(), fmt);
        // DAYS.between(date2, date1) counts from the stored day to today. A stored day ten days
        // ago shows "10天", and a stored day in the future gives a negative count.
        long day = ChronoUnit.DAYS.between(date2, date1);
        tv_tianshu.setText(day+"天");
    }

    public static String getCurrentTime() {
        long currentTimeMillis = System.currentTimeMillis();
        return getFormatedDateTime(currentTimeMillis);
    }
    public static String getFormatedDateTime(long timeMillis) {
        String result = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // The offset added to timeMillis is 0 minutes, so the result is the date in the
            // device's default time zone; any formatting exception leaves the empty string.
            result = formatter.format(new Date(timeMillis + (long) (0 * 60 * 1000)));
        } catch (Exception e) {
        }
        return result;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sdk) {
            try {
                Toast.makeText(getContext(),"正在跳转添加qq", Toast.LENGTH_LONG).show();
                // The chat URI carries XApplication.QQ_NUMBER2. startActivity throws
                // ActivityNotFoundException when no app handles the URI, and the catch turns that
                // into the install-hint toast.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + XApplication.QQ_NUMBER2;
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getContext(),"请检查是否安装QQ", Toast.LENGTH_LONG).show();
            }
            dismiss();
        } else if (id == R.id.iv_yingshi) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on the dialog's context being
            // backed by an Activity.
            getContext().startActivity(new Intent(getContext(), DuanjuActivity.class));
            dismiss();
        } else if (id == R.id.close) {
            dismiss();
        }
    }
    public interface ItemOnClickInterface {
        void onItemClick(String content);
    }
}
