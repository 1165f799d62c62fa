/*
 * Gathers unrelated helpers: activity checks, clipboard, click throttling, QQ and WeChat intents,
 * gallery saving, coin-count formatting, MD5, division and date parsing. Only isFastClick keeps
 * state, a static timestamp shared by every caller.
 */
package com.wd.topon.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wd.topon.BaseApp;
import com.wd.topon.TToastNew;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;

/**
 * 工具类
 */
public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 页面可用: an ad may be placed only into a live Activity.
     */
    public static boolean isZc(Activity activity) {
        // Both checks are needed, because an Activity can be finishing before it is destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 调试包 (debuggable build): ads are not shown there.
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 复制到剪贴板
     */
    public static void numCopy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Walks ContextWrapper base contexts until an Activity appears, for example a
     * ContextThemeWrapper around one; the Application context ends in null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 防连点: true when the last click was at least a second ago.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Updated on every call, even refused ones: taps at 0, 600 and 1200 ms after an earlier
        // accepted tap return true, false, false, since each gap is 600 ms.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 加QQ群 through the QQ app; false when QQ can't take it.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // key becomes the value of the encoded k parameter at the end of the URL.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            TToastNew.show(context, "未安装手机QQ或安装的版本不支持");
            return false;
        }
    }

    /**
     * 保存图片到相册
     */
    public static void viewSaveToImage(Bitmap bitmap, Context context, String name) {
        // insertImage returns the new content URI, or null on failure.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
        TToastNew.show(context, uri != null ? "保存成功" : "保存失败");
    }

    /**
     * 金币数: 10000 and more as "x.xx万".
     */
    public static CharSequence numWw(String num) {
        return wan(num, 10000);
    }

    /**
     * 金币数: 100000 and more as "x.xx万".
     */
    public static CharSequence numshiWw(String num) {
        return wan(num, 100000);
    }

    /**
     * 价格 in coins, shown like numWw.
     */
    public static CharSequence numWw2(String num) {
        return wan(num, 10000);
    }

    /**
     * 原价 in yuan.
     */
    public static CharSequence numWw3(String num) {
        // "10.50" gives "10.5元".
        return subZeroAndDot(num) + "元";
    }

    /**
     * Below from, the value prints as it is; at or above it, the value is divided by 10000 and
     * cut, not rounded, to two decimals. "123456" gives 12.34万, "15000" gives 1.5万, and
     * numshiWw("50000") stays 50000.
     */
    private static String wan(String num, double from) {
        // Non-numeric text throws NumberFormatException, and null throws NullPointerException.
        BigDecimal value = new BigDecimal(num);
        if (value.doubleValue() < from) {
            return subZeroAndDot(value.toPlainString());
        }
        return subZeroAndDot(value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN).toPlainString()) + "万";
    }

    /**
     * 去掉多余的0和小数点
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character change, so "100" keeps its zeros.
        if (s != null && s.indexOf(".") > 0) {
            // Anchored at the end, the pattern still strips every trailing zero: "1.500" becomes
            // "1.5", and "2.00" becomes "2." and then "2" below.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 32 lowercase hex digits.
     */
    public static String stringToMD5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes positive and %02x pads each byte to two
                // digits, giving 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * v1 / v2 rounded half-up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        // A zero v2 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 日期转时间戳 (seconds); 0 when the text doesn't fit the format.
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            // Uses the default time zone and locale, with a new formatter per call because
            // SimpleDateFormat is not thread-safe; a null date or format also lands in the catch.
            return new SimpleDateFormat(format).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra details; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 微信登录: the answer comes back to WXEntryActivity.
     */
    public static void wxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access; the SDK echoes state back in the response so it
        // can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        BaseApp.mWxApi.sendReq(req);
    }
}
