/*
 * The Application subclass keeps a static handle to itself and a set of static fields filled from
 * the server config. onCreate stores the instance before calling initSW. initSW posts the request
 * and, on a reply with code 1 and data, overwrites each field whose key is present. It then posts
 * true to isCheckUser. Keys absent from the reply keep their previous values, so a repeated initSW
 * only changes what the server sends.
 */
package com.w.jfbd;

import com.lzy.okgo.model.Response;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;
import com.wd.topon.http.bean.ResponseBean;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application. The switches, texts and image urls below come from the server's app
 * config (api/tj/getAppConfig), loaded at start and again after a login by initSW.
 */
public class XApplication extends BaseApp {

    /**
     * Assigned in onCreate, so getInstance returns null before then. initSW uses it as the request
     * owner and to post isCheckUser.
     */
    private static XApplication instance;

    public static int isQudao = 1;             //1 微信登录 2 会员号登录
    public static boolean baodifanhui = false;  //回到首页

    public static String GUQUANJIESHAO = "";
    public static String GUQUANJIESHAOIMG = "";
    public static String POSTEXT = "";
    public static String POSIMG = "";
    public static String wmqTitle = "";
    public static String wmqImg = "";
    public static String wxTitle = "";
    public static String PYQGQTEXT = "";
    public static String pyq_shilitu_game_img = "";
    public static String ZFBTISHI = "";
    public static String DUANJU_URL = "";       //短剧视频地址前缀
    public static String TUTORIAL_URL = "";     //教程视频地址
    public static String xingkong_website = "";
    public static String promptGameNotice = "";
    public static String meiri_red_bao_neirong = "";
    public static String YUEDUNotice = "";
    public static String QQ_NUMBER2 = "";
    /**
     * Filled through num, so a fractional value from the server is truncated to whole seconds.
     */
    public static long ADTIME = 0;              //广告间隔 秒
    public static int beisu = 1;                //倍速

    public long ADTIMESAVE = 0;                 //上次领取时间 秒

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initSW, which reads instance as soon as it runs.
        instance = this;
        initSW();
    }

    /**
     * 获取开关配置
     */
    public static void initSW() {
        // Sends an empty parameter map. The reply's data is an untyped map, so each value is
        // converted by str or num.
        OkUtil.postRequest(Key.HttpUrl + "api/tj/getAppConfig", instance, new HashMap<String, String>(), new JsonCallback<ResponseBean<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Map<String, Object>>> response) {
                // A code other than 1, or missing data, leaves every field unchanged, and
                // isCheckUser is not posted.
                if (response.body().code != 1 || response.body().data == null) {
                    return;
                }
                Map<String, Object> data = response.body().data;
                // Narrowed from the long that num returns: a value of 2.0 gives 2.
                isQudao = (int) num(data, "isQudao", isQudao);
                ADTIME = num(data, "ADTIME", ADTIME);
                GUQUANJIESHAO = str(data, "GUQUANJIESHAO", GUQUANJIESHAO);
                GUQUANJIESHAOIMG = str(data, "GUQUANJIESHAOIMG", GUQUANJIESHAOIMG);
                POSTEXT = str(data, "POSTEXT", POSTEXT);
                POSIMG = str(data, "POSIMG", POSIMG);
                wmqTitle = str(data, "wmqTitle", wmqTitle);
                wmqImg = str(data, "wmqImg", wmqImg);
                wxTitle = str(data, "wxTitle", wxTitle);
                PYQGQTEXT = str(data, "PYQGQTEXT", PYQGQTEXT);
                pyq_shilitu_game_img = str(data, "pyq_shilitu_game_img", pyq_shilitu_game_img);
                ZFBTISHI = str(data, "ZFBTISHI", ZFBTISHI);
                DUANJU_URL = str(data, "DUANJU_URL", DUANJU_URL);
                TUTORIAL_URL = str(data, "TUTORIAL_URL", TUTORIAL_URL);
                xingkong_website = str(data, "xingkong_website", xingkong_website);
                promptGameNotice = str(data, "promptGameNotice", promptGameNotice);
                meiri_red_bao_neirong = str(data, "meiri_red_bao_neirong", meiri_red_bao_neirong);
                YUEDUNotice = str(data, "YUEDUNotice", YUEDUNotice);
                QQ_NUMBER2 = str(data, "QQ_NUMBER2", QQ_NUMBER2);
                wxImg = str(data, "wxImg", wxImg);
                QQ_KEY = str(data, "QQ_KEY", QQ_KEY);
                QQ_NUMBER = str(data, "QQ_NUMBER", QQ_NUMBER);
                GG_NOTICE = str(data, "GG_NOTICE", GG_NOTICE);
                WANFAJIAOCHENG = str(data, "WANFAJIAOCHENG", WANFAJIAOCHENG);
                GUANWANG = str(data, "GUANWANG", GUANWANG);
                // Posted only after every field is assigned, so an observer of isCheckUser sees
                // the whole config.
                instance.isCheckUser.postValue(true);
            }
        });
    }

    private static String str(Map<String, Object> data, String key, String old) {
        Object o = data.get(key);
        // Any non-null value, numeric or not, is stored as its text form. A null value or an
        // absent key keeps the old value.
        return o == null ? old : String.valueOf(o);
    }

    private static long num(Map<String, Object> data, String key, long old) {
        Object o = data.get(key);
        // Goes through the text form, so "5", 5 and 5.0 all give 5. 2.9 gives 2, because longValue
        // truncates. A non-numeric value throws NumberFormatException.
        return o == null ? old : Double.valueOf(String.valueOf(o)).longValue();
    }
}
