/*
 * Holds the preference keys and string codes that the SDK's classes share, plus helpers that build
 * strings from encoded literals and check for a running service. The fields are mutable statics,
 * so a write anywhere changes the value for every reader. BaseWebActivity reads bgColor and
 * fullScreenTheme as PrefsStore keys, and AppInstallReceiver sends codeFour with its install
 * report.
 */
package com.drabevia.sdk.mduisdk;

import android.app.ActivityManager;
import android.content.Context;

import java.math.BigInteger;
import java.util.List;

import com.drabevia.sdk.mduisdk.utils.CipherUtils;

public class SdkConstants {
    public static String newsH5Url="newsh5_url";
    public static String cpaH5Url="cpah5_url";
    public static String novelUrl="novel_url";
    public static String yyzUrl="yyz_url";
    public static String kfEnable="kfenable";
    public static String feedbackUrl="feedbackurl";
    public static String floatWindowShowNum="float_window_show_num";
    public static String lastFlowDate="sp_last_flow_date";
    public static String allowProxy="allow_proxy";
    public static String meKey="me";
    public static String androidId="mdtec_andr_id";
    public static String mdtecInfo="mdtec_i";
    public static String enterTask="sp_enter_task";
    public static String enterX5Task="sp_enterx5_task";
    public static String secretKey="O5R3zeoR4yGF0rqT0E0YVJWO7umYOH9xlBWIGWi4sec=";
    public static String configSpName="md_ad_config";
    public static String appIdKey="app_id";
    /**
     * The code fields are numbers held as strings; codeFour tags the install report sent by
     * AppInstallReceiver.
     */
    public static String codeTwo="2";
    public static String codeThree="3";
    public static String codeFour="4";
    public static String codeFive="5";
    public static String codeSix="6";
    public static String codeSeven="7";
    public static String codeTen="10";
    public static String codeTwelve="12";
    public static String userIdKey="user_id";
    public static String appKey="app_key";//app key
    public static String appMid="mdtec_app_mid";
    public static String appVmid="mdtec_app_vmid";
    public static String midFix="mid_fix";
    public static String bgColor="mdtec_bg_color";//背景色
    public static String titleColor="mdtec_title_color";//标题色
    public static String taskTitle="metec_task_title";//标题文案
    public static String activityTitle="mdtec_activity_title";//标题文案
    public static String activityUrl="mdtec_activity_url";
    public static String wechatAppId="mdtec_wechat_appid";//微信appid
    public static String fullScreenTheme="md_is_full_screen_theme";//是否全面屏主题
    public static String entranceTitle="metec_entrance_title";//入口标题
    public static String cmid="mdtec_cmid";
    public static String titleBarGone="mdtec_titlebar_gone";//是否隐藏标题栏
    public static String cExtra ="app_cextra";

    public static String decodeText(){
        // Parses the literal as a base-33 integer and turns its big-endian two's-complement bytes
        // into text using the platform default charset; changing any digit changes the text.
        return new String(new BigInteger("pa0q23l92l3dnrlosdglaq73ep78d0ft8ccapbel4ep81ms1sekwbfk79ua9u6tqrgct",33).toByteArray());
    }

    public static String getDecryptedSecret(){
        // The result depends on both ServerConfig.serverKey and secretKey, so changing either one
        // changes the decrypted value.
        return CipherUtils.decrypt(ServerConfig.serverKey,secretKey);
    }

    /**
     * 判断Service是否为运行中
     */
    public static boolean isServiceRunning(Context context, String serviceName, int maxNum){
        //从应用程序上下文对象取出系统的Activity服务的管理器
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在运行的服务，最多为maxNum个
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(maxNum);
        // getRunningServices returns at most maxNum entries, so a service past that count is
        // reported as not running; from Android 8.0 it lists only the caller's own services.
        int servicesSize = runningServices.size();
        if(servicesSize<=0)
            return false;
        //遍历集合，判断是否有指定的服务
        boolean isRunning = false;
        for(int i = 0; i < runningServices.size(); i++){
            // serviceName must be the fully qualified class name, because it is compared with
            // ComponentName.getClassName; for example "com.example.FooService", not "FooService".
            if(runningServices.get(i).service.getClassName().equals(serviceName)){
                isRunning=true;
                break;
            }
        }
        return isRunning;
    }
}
