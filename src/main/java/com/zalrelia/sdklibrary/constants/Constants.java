package com.zalrelia.sdklibrary.constants;

import android.Manifest;

import com.zalrelia.sdklibrary.R;

/**
 * 常量。
 */
public class Constants {
    /**
     * 默认的列表页链接。
     */
    public static final String DEFAULT_XW_LIST_LINK = "https://h5.adwall.example/try/try_list_plus?";
    /**
     * 默认的试玩详情页链接。
     */
    public static final String DEFAULT_XW_DETAIL_LINK = "https://h5.adwall.example/try/try_cpl_plus?";
    /**
     * 默认的试玩攻略页链接。
     */
    public static final String DEFAULT_XW_STRATEGY_LINK = "https://h5.adwall.example/try/try_cpl_strategy.aspx?";
    /**
     * 默认的试玩活动页链接。
     */
    public static final String DEFAULT_XW_ACTIVITY_LINK = "https://h5.adwall.example/dailybonus?";
    /**
     * 默认的纯试玩url
     */
    public static final String NO_TAB_XW_LIST_LINK = "https://h5.adwall.example/try/try_list_plus?adlisttype=1";
    /**
     * 默认的纯推荐url.
     */
    public static final String NO_TAB_XW_PLAY_LINK = "https://h5.adwall.example/try/try_list_plus?adlisttype=2";
    /**
     * 平台号。
     */
    public static final String XIAN_PHONE_TYPE = "2";
    /**
     * pack。
     */
    public static final String XIAN_WAN_PACK = "51xianwan";
    /**
     * js的注入对象名。
     */
    public static final String WEB_INTERFACE_NAME = "android";
    /**
     * 是否为黑夜模式。
     */
    public static boolean DARK_MODE = false;
    /**
     * 默认的标题颜色。
     */
    public static final String XW_PAGE_TITLE_COLOR="#ffffff";
    /**
     * 默认的操作颜色。
     */
    public static final String XW_PAGE_ACTION_COLOR="#FF5200";
    /**
     * 默认的返回操作的标志。
     */
    public static final int XW_PAGE_BACK_IMAGE =R.mipmap.icon_return_clicked;
    /**
     * 默认的关闭页面的标志图片。
     */
    public static final int XW_PAGE_CLOSE_IMAGE =R.mipmap.ic_xw_close;
    /**
     * 自定义工具栏的title数据,String类型。
     */
    public static String XWToolTitle;
    /**
     * 自定义工具栏的背景色数据String类型,eg:#ffffff。
     */
    public static String XWToolBGColor;
    /**
     * 自定义工具栏的title标题颜色String类型,eg:#ffffff。
     */
    public static String XWToolTitleColor;
    /**
     * 配置项数据保存时SP使用的名称。
     */
    public static final String SHARED_PREFERENCES_NAME_OF_XW="xian_wan_sp_config_table";
    /**
     * 保存配置appid的key。
     */
    public static final String SP_XW_APP_ID="xw_app_id";
    /**
     * 保存配置appsecret的key。
     */
    public static final String SP_XW_APP_SECRET="xw_app_secret";
    /**
     * 保存配置的标题栏的背景模式。true:代表黑夜模式.false:代表白天模式.
     */
    public static final String SP_XW_DARK_ACTION_BAR="xw_dark_action_bar";
    /**
     * platform appID,由平台分配给开发者。
     */
    public static String XWAppID;
    /**
     * platform appSecret,由平台分配给开发者。
     */
    public static String XWAppSecret;
    /**
     * 首页中title的大小。默认为17f。单位为sp.
     */
    public static float XW_HOME_TITLE_SIZE=17f;
    /**
     * 需要动态申请的权限。
     */
    public static final String[] PERMISSIONS=new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 存储权限。
     */
    public static final String[] STORAGE_PERMISSIONS=new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 正常浏览的标志，这个不能和下面的活动标志相同。
     */
    public static final String XW_USER_AGENT_BOX="XW(browser)XW";
    /**
     * 自定义菜单和充值页标志。
     */
    public static final String XW_USER_AGENT_MENU="XW(showmenu)XW";
}
