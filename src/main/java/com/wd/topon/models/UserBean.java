/*
 * Holds one user's account data as mutable fields: identity values, referral codes, task counters,
 * team and invitation figures, and a large set of balance and payout figures. Each field has a
 * getter and a setter that only read or write that field. None of them validates, converts or
 * derives a value, so whatever a setter stores is what the getter returns. Most money and count
 * figures are Strings, so callers must parse them. Int fields read 0 and String fields read null
 * until they are set.
 */
package com.wd.topon.models;

public class UserBean {
    private String avatar;
    private String openId;
    /**
     * This is separate from union_id further down: getUnionId and getUnion_id read different
     * fields, so setting one leaves the other as it was.
     */
    private String unionId;
    private String name;
    /**
     * Like every int field here, this reads 0 both when it was set to 0 and when it was never set,
     * so a caller cannot tell the two apart.
     */
    private int hours ;  //任务审核倒时间
    private int level ;   //任务审核时长
    private int count ;   //任务进行中数量
    private int count2 ;//任务已完成数量
    /**
     * These are independent Strings: nothing here checks that the parent code differs from this
     * user's own code, or that recommend_code_link matches recommend_code.
     */
    private String precommend_code;  //父级推荐码
    private String recommend_code;  //自己的推荐码
    private String recommend_code_link;  //自己的推荐码链接
    /**
     * The balance is kept as text rather than a number, so this class does no rounding or
     * arithmetic and hands back the exact string it received.
     */
    private String balance;   //余额
    private String token;   //token
    /**
     * This int count is stored apart from team_all, and nothing keeps the two in step.
     */
    private int teamnumber;
    private String zfb_name;
    private String zfb_number;
    /**
     * These are plain int values with no range check, so negative or zero values are stored as
     * given.
     */
    private int meiri;
    private int xinren;
    /**
     * The level name is stored independently of the int level field above, so changing one never
     * updates the other.
     */
    private String level_name;
    /**
     * sum_balance and sum_price are separate Strings; this class never computes either one from
     * balance or from the other.
     */
    private String sum_balance;  //总的余额
    private String sum_price;  //今日实时余额
    private String order_time;  //下次任务的时间;
    private String union_id;  //西瓜用户id;
    /**
     * Only one int is kept here; the direct and indirect counts named beside it are held
     * separately, as Strings, in z_yaoqing_ren and j_yaoqing_ren.
     */
    private int team_all;  //团队，直推，间推
    private String j_yaoqing_ren;   //间邀请人数
    private String z_yaoqing_ren;//直推数
    private String j_jinbi_num;  //金币
    private String sum_zhunhua_price;
    private String p_wx_name;
    private String wx_name;
    private String user_pid;
    /**
     * active_sum is an int and active_value is a String; they are two separate fields, not one
     * value kept in two forms.
     */
    private int active_sum ;   //活跃参数
    private String active_value ;   //活跃值
    private String jinri_fensi;  //今日分红
    private String y_balance;  //已结算余额
    private String yongjin_sum_price;  //佣金总额
    private String shouyi_sum_price;  //收益总额

    /**
     * This is stored as an int, so only whole-number percentages fit; no scaling happens on set or
     * get, and the caller must work out the fee itself.
     */
    private int level_tiixian_baifenbi;  //等级对应提现手续费百分比
    /**
     * This and the next field are separate Strings, and any amount still left to claim (needed
     * minus already claimed) is not derived here. A caller must parse both and subtract them.
     */
    private String day_yijng_lingqu_price_baodi;  //包底今日已领取
    private String day_lingqu_price_baodi;  //包底今日需领取
    /**
     * The per-level limits that follow are plain Strings, each set on its own; nothing here ties
     * them to level or level_name.
     */
    private String day_balance;  //当前等级每日分红额度
    private String day_sum_withdrawals;  //当前等级每日可提取金额上限
    private String day_user_count;  //当前等级每日可分红人数
    private String shareholding;  //当前股权
    private String  yunxing_day;  //运行天数

    /**
     * The accessor pairs start here and do not follow field order; each one touches only its own
     * field and has no side effects.
     */
    public String getYunxing_day() {
        return yunxing_day;
    }

    public void setYunxing_day(String yunxing_day) {
        this.yunxing_day = yunxing_day;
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

    public int getLevel_tiixian_baifenbi() {
        return level_tiixian_baifenbi;
    }

    public void setLevel_tiixian_baifenbi(int level_tiixian_baifenbi) {
        this.level_tiixian_baifenbi = level_tiixian_baifenbi;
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

    public String getY_balance() {
        return y_balance;
    }

    public void setY_balance(String y_balance) {
        this.y_balance = y_balance;
    }

    public String getJinri_fensi() {
        return jinri_fensi;
    }

    public void setJinri_fensi(String jinri_fensi) {
        this.jinri_fensi = jinri_fensi;
    }

    public String getUser_pid() {
        return user_pid;
    }

    public void setUser_pid(String user_pid) {
        this.user_pid = user_pid;
    }

    public int getActive_sum() {
        return active_sum;
    }

    public void setActive_sum(int active_sum) {
        this.active_sum = active_sum;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getP_wx_name() {
        return p_wx_name;
    }

    public void setP_wx_name(String p_wx_name) {
        this.p_wx_name = p_wx_name;
    }

    public String getSum_zhunhua_price() {
        return sum_zhunhua_price;
    }

    public void setSum_zhunhua_price(String sum_zhunhua_price) {
        this.sum_zhunhua_price = sum_zhunhua_price;
    }

    public String getJ_jinbi_num() {
        return j_jinbi_num;
    }

    public void setJ_jinbi_num(String j_jinbi_num) {
        this.j_jinbi_num = j_jinbi_num;
    }

    public String getZ_yaoqing_ren() {
        return z_yaoqing_ren;
    }

    public void setZ_yaoqing_ren(String z_yaoqing_ren) {
        this.z_yaoqing_ren = z_yaoqing_ren;
    }

    public String getJ_yaoqing_ren() {
        return j_yaoqing_ren;
    }

    public void setJ_yaoqing_ren(String j_yaoqing_ren) {
        this.j_yaoqing_ren = j_yaoqing_ren;
    }

    public int getTeam_all() {
        return team_all;
    }

    public void setTeam_all(int team_all) {
        this.team_all = team_all;
    }

    public String getSum_balance() {
        return sum_balance;
    }

    public void setSum_balance(String sum_balance) {
        this.sum_balance = sum_balance;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getXinren() {
        return xinren;
    }

    public void setXinren(int xinren) {
        this.xinren = xinren;
    }

    public int getMeiri() {
        return meiri;
    }

    public void setMeiri(int meiri) {
        this.meiri = meiri;
    }

    /**
     * This reads union_id, the underscored field, not the camelCase unionId that getUnionId
     * returns.
     */
    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRecommend_code_link() {
        return recommend_code_link;
    }

    public void setRecommend_code_link(String recommend_code_link) {
        this.recommend_code_link = recommend_code_link;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(int teamnumber) {
        this.teamnumber = teamnumber;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public String getZfb_number() {
        return zfb_number;
    }

    public void setZfb_number(String zfb_number) {
        this.zfb_number = zfb_number;
    }

    /**
     * Returns the int level, while getLevel_name returns the separate String level name.
     */
    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrecommend_code() {
        return precommend_code;
    }

    public void setPrecommend_code(String precommend_code) {
        this.precommend_code = precommend_code;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
