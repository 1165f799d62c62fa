/*
 * Collects device, network and environment facts for SDK reports, mostly as strings. Values come
 * from display metrics, build constants, the Wi-Fi, telephony and connectivity services, system
 * settings and the sticky battery broadcast. Identifiers the SDK keeps itself, such as the
 * generated device id, oaid, vmid and mid, are read from the shared preference store. Lookups that
 * can throw are wrapped to return "" or 0 instead.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.drabevia.sdk.mduisdk.SdkConstants;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息；unreadable values come back as ""
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getScreenWidth(Context context) {
        // Pixel counts as decimal text, e.g. 1080 gives "1080".
        return "" + metrics(context).widthPixels;
    }

    public static String getScreenHeight(Context context) {
        return "" + metrics(context).heightPixels;
    }

    public static String getDensity(Context context) {
        // The density float as text, e.g. "2.75".
        return "" + metrics(context).density;
    }

    public static String getUserAgent(Context context) {
        try {
            // The default WebView user agent; if that throws, the http.agent system property is
            // used, and a missing property becomes the text "null".
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return "" + System.getProperty("http.agent");
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /**
     * 设备id：首次生成后保存
     */
    public static String getDeviceId(Context context) {
        PrefsStore prefs = PrefsStore.getInstance(context);
        String id = prefs.getString(SdkConstants.mdtecInfo);
        // The first call generates a random UUID and stores it under mdtecInfo. Later calls return
        // that stored value, so the id stays fixed until app data is cleared.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.putString(SdkConstants.mdtecInfo, id);
        }
        return id;
    }

    public static String getOaid(Context context) {
        return PrefsStore.getInstance(context).getString("oaid");
    }

    public static String getVmid(Context context) {
        return PrefsStore.getInstance(context).getString(SdkConstants.appVmid);
    }

    public static String getMid(Context context, int index) {
        // Index 0 gives the stored appMid; every other index gives the Android ID.
        return index == 0 ? PrefsStore.getInstance(context).getString(SdkConstants.appMid) : getAndroidId(context);
    }

    public static String getIpAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address, 4 bytes long, in interface enumeration
            // order; IPv6 addresses are skipped. If nothing matches or the enumeration fails, the
            // result is "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getSerialNo() {
        try {
            // Below API 26 the Build.SERIAL field is read; from 26 getSerial is called, and a
            // SecurityException there is caught, giving "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return Build.SERIAL;
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    private static WifiInfo wifi(Context context) {
        try {
            // The application context is used to get the Wi-Fi service. Any failure gives null,
            // which makes the MAC, SSID and BSSID getters return "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : "" + info.getMacAddress();
    }

    public static String getWifiName(Context context) {
        WifiInfo info = wifi(context);
        // getSSID returns the network name as the platform supplies it.
        return info == null ? "" : "" + info.getSSID();
    }

    public static String getWifiMac(Context context) {
        WifiInfo info = wifi(context);
        return info == null ? "" : "" + info.getBSSID();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : "" + tm.getSimOperatorName();
    }

    /**
     * 0 未知，1 移动，2 联通，3 电信
     */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(op)) return 0;
        // Prefix matching on the SIM operator code, e.g. "46007" gives 1, "46006" gives 2 and
        // "46011" gives 3.
        if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007")) return 1;
        if (op.startsWith("46001") || op.startsWith("46006")) return 2;
        if (op.startsWith("46003") || op.startsWith("46011")) return 3;
        // Any other non-empty operator code, a missing telephony service or an empty code gives 0.
        return 0;
    }

    public static boolean hasSim(Context context) {
        TelephonyManager tm = telephony(context);
        // Only the READY state counts; an absent, locked or not-yet-ready SIM gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 0 无网络，1 wifi，2 移动网络
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        // Every connected non-Wi-Fi network, ethernet included, is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            // A missing brightness setting gives 0.
            return 0;
        }
    }

    public static int getBatteryLevel(Context context) {
        // Registering a null receiver only returns the last sticky battery broadcast; nothing
        // stays registered.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The raw EXTRA_LEVEL value, not divided by EXTRA_SCALE, so it is a percentage only when
        // the scale is 100.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAndroidId(Context context) {
        // A null from settings becomes the text "null".
        return "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getToday() {
        // Eight digits, year then month then day, in the device's default time zone; Locale.CHINA
        // fixes the formatting locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static boolean isRooted() {
        // True if any of these three su paths exists; no other locations are checked.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * 价格文字中的数字，如 "1.5元" → 1.5
     */
    public static double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) return 0;
        // Keeps only digits and dots: "1.5元" gives "1.5" and "-2" gives "2". "1.2.3" fails to
        // parse and returns 0, and text with no digits at all also returns 0.
        String number = price.replaceAll("[^0-9.]", "");
        try {
            return TextUtils.isEmpty(number) ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen status_bar_height; an id of 0 means it does not exist, and 0
        // is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
