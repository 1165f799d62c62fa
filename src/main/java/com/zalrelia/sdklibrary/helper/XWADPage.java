/*
 * Checks the ad-wall configuration, then either opens XWWebActivity or builds the signed page URL.
 * Both jumpToAD overloads need the app ID and secret in Constants, a non-null appSign, and an
 * advertID when the page type is 1 or 2. getADLink picks a base link from the page type and the
 * config's optional http URLs. It signs the request with a lowercased MD5 of the fields
 * concatenated in a type-dependent order, then appends the query parameters.
 */
package com.zalrelia.sdklibrary.helper;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.zalrelia.sdklibrary.bean.DeviceBean;
import com.zalrelia.sdklibrary.constants.Constants;
import com.zalrelia.sdklibrary.page.XWWebActivity;
import com.zalrelia.sdklibrary.utils.JSONUtils;
import com.zalrelia.sdklibrary.utils.LogUtil;
import com.zalrelia.sdklibrary.utils.MD5Utils;
import com.zalrelia.sdklibrary.utils.Utils;
import com.zalrelia.sdklibrary.utils.XWConfigManager;

import java.net.URLEncoder;

public class XWADPage {
    private static final String TAG = "XWADPage";

    /**
     * 快捷跳转,主要是针对单独一个Site的情况。
     * @param msaOaid 在msa 中获取的oaid.
     * @param cnOaid 终端设备厂商提供的oaid.
     */
    public static void jumpToAD(String adid,String msaOaid, String cnOaid) {
        // Page type 0 is the home list, so needAdvertId is false and no advertID check applies.
        jumpToAD(new XWADPageConfig.Builder(adid)
                .pageType(0)
                .msaOAID(msaOaid)
                .cnOAID(cnOaid)
                .build());
    }

    /**
     * 配置好XWADPageConfig后跳转。
     */
    public static void jumpToAD(XWADPageConfig config) {
        Utils.checkNotNull(config, "config can not be null,please check.");
        // The return values are ignored; the checks that follow read Constants.XWAppID and
        // Constants.XWAppSecret, so those fields must hold the credentials by this point.
        XWConfigManager.getXWAppID();
        XWConfigManager.getXWAppSecret();
        Utils.checkNotEmpty(Constants.XWAppID, "appId can not be empty,please check.");
        Utils.checkNotEmpty(Constants.XWAppSecret, "appSecret can not be empty,please check.");
        Utils.checkNotNull(config.getAppSign(), "config->appSign can not be empty,please check.");
        if (needAdvertId(config.getPageType())) {
            Utils.checkNotEmpty(config.getAdvertID(), " If you choose to go to the details page " +
                    " config->advertID can not be empty,please check.");
        }
        XWWebActivity.startActivity(config);
    }
    /**
     * 设置主页的ActionBar是否为黑夜模式。
     * @param dark true:黑夜模式。false:日间模式。
     */
    public static void darkActionbar(boolean dark){
        XWConfigManager.saveActionMode(dark);
    }

    public static void jumpToAD(Activity activity, XWADPageConfig config,
                                          int requestCode) {
        Utils.checkNotNull(config, "config can not be null,please check.");
        XWConfigManager.getXWAppID();
        XWConfigManager.getXWAppSecret();
        Utils.checkNotEmpty(Constants.XWAppID, "appId can not be empty,please check.");
        Utils.checkNotEmpty(Constants.XWAppSecret, "appId can not be empty,please check.");
        Utils.checkNotNull(config.getAppSign(), "config->appSign can not be empty,please check.");
        if (needAdvertId(config.getPageType())) {
            Utils.checkNotEmpty(config.getAdvertID(), " If you choose to go to the details page " +
                    " config->advertID can not be empty,please check.");
        }
        // The activity is checked only after the config checks, so those checks still run when
        // activity is null; a null activity then only logs and returns without starting anything.
        if(activity==null){
            LogUtil.e(TAG,"activity is null,please check.");
            return;
        }
        XWWebActivity.startActivity(activity,config,requestCode);
    }




    public static String getADLink(XWADPageConfig config, DeviceBean deviceBean ) {
        // Signs with the running device's SDK_INT; the three-argument overload lets a caller pass
        // any version.
        return getADLink(config, deviceBean, Build.VERSION.SDK_INT);
    }

    /**
     * @param config       设置包含的相关属性。
     * @param deviceBean   设备信息。
     * @param androidOSVersionCode 安卓版本。
     * @return 生成的链接。
     */
    public static String getADLink(XWADPageConfig config, DeviceBean deviceBean, int androidOSVersionCode) {
        Utils.checkNotNull(config, "config can not be null,please check.");
        String appId = XWConfigManager.getXWAppID();
        String appSecret = XWConfigManager.getXWAppSecret();
        String appSign = Utils.getNotNull(config.getAppSign());
        String advertID = config.getAdvertID();
        if (deviceBean == null) {
            deviceBean = new DeviceBean();
        }
        // Run before serialising so that both the signature and the alldevices parameter see ""
        // rather than null for unset identifiers.
        deviceBean.setDefaultValue();
        LogUtil.d(TAG, "getADLink: appID->" + appId + "\n" + "advertID->" + advertID);
        String deviceInfo = JSONUtils.objToJson(deviceBean);
        LogUtil.d(TAG, "getADLink: deviceInfo->" + deviceInfo);
        // The single-argument URLEncoder.encode uses the platform default charset; the signature
        // below uses the raw JSON, not this encoded form.
        String encodedDeviceInfo = URLEncoder.encode(deviceInfo);
        LogUtil.d(TAG, "getADLink: encode(deviceInfo)->" + encodedDeviceInfo);
        String link;
        String keySigns;
        // A type 1 or 2 config with an empty advertID falls into the else branch, so it gets the
        // list link and the list signature order.
        if (needAdvertId(config.getPageType()) && !TextUtils.isEmpty(advertID)) {
            link = Constants.DEFAULT_XW_DETAIL_LINK;
            // The detail link stays the default unless type 1 supplies an http detail URL; type 2
            // switches to the strategy link or its own http URL.
            switch (config.getPageType()) {
                case 1:
                    if (Utils.isHttp(config.getDetailUrl())) {
                        link = config.getDetailUrl();
                    }
                    break;
                case 2:
                    link = Constants.DEFAULT_XW_STRATEGY_LINK;
                    if (Utils.isHttp(config.getStrategyUrl())) {
                        link = config.getStrategyUrl();
                    }
                    break;
            }
            //platformtype+androidosv+appid+appsign+adid+json+appsecret
            keySigns = Constants.XIAN_PHONE_TYPE + androidOSVersionCode + appId + appSign + advertID + deviceInfo + appSecret;

        } else {
            // appid+androidosv+platformtype+appsign+json+appsecret
            link = Constants.DEFAULT_XW_LIST_LINK;
            // Type 0 may swap in an http home-list URL and type 3 uses the activity link or its
            // http URL; any other type keeps the default list link.
            switch (config.getPageType()) {
                case 0:
                    if (Utils.isHttp(config.getHomeListUrl())) {
                        link = config.getHomeListUrl();
                    }
                    break;
                case 3:

                    link = Constants.DEFAULT_XW_ACTIVITY_LINK;
                    if (Utils.isHttp(config.getActivityUrl())) {
                        link = config.getActivityUrl();
                    }
                    break;
            }
            keySigns = appId + androidOSVersionCode + Constants.XIAN_PHONE_TYPE + appSign + deviceInfo + appSecret;

        }
        // The server can only verify the request if this concatenation order matches the branch
        // chosen above; swapping fields changes the keycode.
        String keycode = MD5Utils.md5(keySigns).toLowerCase();
        LogUtil.d(TAG,"getADLink: keycode ->"+keycode);
        // true when the link already carries query parameters, so ptype needs a leading '&'
        boolean writeX = false;
        // A link ending in "?" yields a suffix "?" with no "=", so writeX stays false and
        // "ptype=2" follows directly. A link such as "...?adlisttype=1" contains "=", so
        // "&ptype=2" is added. A link without "?" gets one appended first.
        if (!link.contains("?")){
            link+="?";
        }else {
            String temp = link.substring(link.indexOf("?"));
            if (!TextUtils.isEmpty(temp)&&temp.contains("=")){
                writeX = true;
            }
        }
        StringBuilder sb = new StringBuilder(link);
        if (writeX) {
            sb.append("&ptype=").append(Constants.XIAN_PHONE_TYPE);
        }else {
            sb.append("ptype=").append(Constants.XIAN_PHONE_TYPE);
        }
        // The adid parameter depends only on the page type, so it is appended even when advertID
        // is empty or null.
        if (needAdvertId(config.getPageType())) {
            sb.append("&adid=").append(advertID);
        }
        sb.append("&alldevices=").append(encodedDeviceInfo);
        //appid.
        sb.append("&appid=").append(appId);
        //androidosv
        sb.append("&androidosv=").append(androidOSVersionCode);
        //appsign
        sb.append("&appsign=").append(appSign);
        //keycode
        sb.append("&keycode=").append(keycode);
        // xwversion carries the same constant as ptype.
        sb.append("&xwversion=").append(Constants.XIAN_PHONE_TYPE);
        LogUtil.d(TAG,"getADLink:link ->"+sb.toString());
        return sb.toString();
    }

    /**
     * 如果选择详情页或攻略页则一定需要adid.
     */
    private static boolean needAdvertId(int pageType) {
        // Types 1 (detail) and 2 (strategy) need an advertID; every other value, including unknown
        // ones, returns false.
        if (pageType == 1 || pageType == 2) {
            return true;
        }
        return false;
    }
}
