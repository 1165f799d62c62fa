/*
 * Holds one row's id, avatar, tixian_sum, update_time and level, all as strings, so numeric
 * columns such as tixian_sum and level need parsing before arithmetic or comparison.
 */
package com.wd.topon.models;

/** One apprentice row. */
public class YqmbdBean {
    private String id;
    private String avatar;
    private String tixian_sum;
    private String update_time;
    /**
     * A string, so comparing levels as text orders "10" before "9".
     */
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTixian_sum() {
        return tixian_sum;
    }

    public void setTixian_sum(String tixian_sum) {
        this.tixian_sum = tixian_sum;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
