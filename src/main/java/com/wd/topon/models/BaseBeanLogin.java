/*
 * Model for the user record, with private fields and plain getters and setters. Parsed with
 * fastjson's parseObject, as JsonCallback does, each setter is matched to the JSON key of the same
 * name, such as user_pid. No value is checked or converted here.
 */
package com.wd.topon.models;

/** The user record returned by login and the user-info refresh. */
public class BaseBeanLogin {
    /**
     * An int, so a missing key leaves it 0.
     */
    private int id;
    /**
     * This and the String fields after it hold the reply text as it came, amounts included; any
     * sum or comparison needs parsing first, and a missing key leaves the field null.
     */
    private String user_pid;
    private String balance;
    private String shareholding;
    private String day_user_count;
    private String day_sum_withdrawals;
    private String jinri_fensi;
    private String shouyi_sum_price;
    private String yongjin_sum_price;
    private String yunxing_day;
    private String y_balance;
    private String day_balance;
    private String day_lingqu_price_baodi;
    private String day_yijng_lingqu_price_baodi;
    private String recommend_code;
    private String precommend_code;
    /**
     * Stored here as plain text, and getToken returns it unchanged.
     */
    private String token;
    private String active_value;
    private String recommend_code_link;
    private String tap_name;
    private String avatar;
    private String zfb_name;
    private String level_name;
    private String zfb_number;
    private String order_time;
    private String sum_price;
    private String sum_balance;
    private String sum_zhunhua_price;
    private String p_wx_name;
    private String wx_name;
    /**
     * The int fields from here on default to 0 when absent, so 0 cannot be told apart from a value
     * that was never sent.
     */
    private int level_tiixian_baifenbi;
    private int level;
    private int teamnumber;
    private int team_all;
    private int active_sum;
    private int xinren;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_pid() {
        return user_pid;
    }

    public void setUser_pid(String user_pid) {
        this.user_pid = user_pid;
    }

    /**
     * Returns the text as stored, with no number format applied.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getShareholding() {
        return shareholding;
    }

    public void setShareholding(String shareholding) {
        this.shareholding = shareholding;
    }

    public String getDay_user_count() {
        return day_user_count;
    }

    public void setDay_user_count(String day_user_count) {
        this.day_user_count = day_user_count;
    }

    public String getDay_sum_withdrawals() {
        return day_sum_withdrawals;
    }

    public void setDay_sum_withdrawals(String day_sum_withdrawals) {
        this.day_sum_withdrawals = day_sum_withdrawals;
    }

    public String getJinri_fensi() {
        return jinri_fensi;
    }

    public void setJinri_fensi(String jinri_fensi) {
        this.jinri_fensi = jinri_fensi;
    }

    public String getShouyi_sum_price() {
        return shouyi_sum_price;
    }

    public void setShouyi_sum_price(String shouyi_sum_price) {
        this.shouyi_sum_price = shouyi_sum_price;
    }

    public String getYongjin_sum_price() {
        return yongjin_sum_price;
    }

    public void setYongjin_sum_price(String yongjin_sum_price) {
        this.yongjin_sum_price = yongjin_sum_price;
    }

    public String getYunxing_day() {
        return yunxing_day;
    }

    public void setYunxing_day(String yunxing_day) {
        this.yunxing_day = yunxing_day;
    }

    public String getY_balance() {
        return y_balance;
    }

    public void setY_balance(String y_balance) {
        this.y_balance = y_balance;
    }

    public String getDay_balance() {
        return day_balance;
    }

    public void setDay_balance(String day_balance) {
        this.day_balance = day_balance;
    }

    public String getDay_lingqu_price_baodi() {
        return day_lingqu_price_baodi;
    }

    public void setDay_lingqu_price_baodi(String day_lingqu_price_baodi) {
        this.day_lingqu_price_baodi = day_lingqu_price_baodi;
    }

    public String getDay_yijng_lingqu_price_baodi() {
        return day_yijng_lingqu_price_baodi;
    }

    public void setDay_yijng_lingqu_price_baodi(String day_yijng_lingqu_price_baodi) {
        this.day_yijng_lingqu_price_baodi = day_yijng_lingqu_price_baodi;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getPrecommend_code() {
        return precommend_code;
    }

    public void setPrecommend_code(String precommend_code) {
        this.precommend_code = precommend_code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public String getRecommend_code_link() {
        return recommend_code_link;
    }

    public void setRecommend_code_link(String recommend_code_link) {
        this.recommend_code_link = recommend_code_link;
    }

    public String getTap_name() {
        return tap_name;
    }

    public void setTap_name(String tap_name) {
        this.tap_name = tap_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getZfb_number() {
        return zfb_number;
    }

    public void setZfb_number(String zfb_number) {
        this.zfb_number = zfb_number;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }

    public String getSum_balance() {
        return sum_balance;
    }

    public void setSum_balance(String sum_balance) {
        this.sum_balance = sum_balance;
    }

    public String getSum_zhunhua_price() {
        return sum_zhunhua_price;
    }

    public void setSum_zhunhua_price(String sum_zhunhua_price) {
        this.sum_zhunhua_price = sum_zhunhua_price;
    }

    public String getP_wx_name() {
        return p_wx_name;
    }

    public void setP_wx_name(String p_wx_name) {
        this.p_wx_name = p_wx_name;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public int getLevel_tiixian_baifenbi() {
        return level_tiixian_baifenbi;
    }

    public void setLevel_tiixian_baifenbi(int level_tiixian_baifenbi) {
        this.level_tiixian_baifenbi = level_tiixian_baifenbi;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(int teamnumber) {
        this.teamnumber = teamnumber;
    }

    public int getTeam_all() {
        return team_all;
    }

    public void setTeam_all(int team_all) {
        this.team_all = team_all;
    }

    public int getActive_sum() {
        return active_sum;
    }

    public void setActive_sum(int active_sum) {
        this.active_sum = active_sum;
    }

    public int getXinren() {
        return xinren;
    }

    public void setXinren(int xinren) {
        this.xinren = xinren;
    }
}
