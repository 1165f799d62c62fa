/*
 * Stores one UserBean as JSON under a single key in a private preferences file and reads it back.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.wd.topon.models.UserBean;

/**
 * 本地用户信息: the stored UserBean as JSON in SharedPreferences.
 */
public class ListDataSave {
    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    public ListDataSave(Context context) {
        preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public void setDataList(UserBean bean) {
        // commit writes to disk before returning; each save replaces the previous user.
        preferences.edit().putString(KEY_USER, JSON.toJSONString(bean)).commit();
    }

    /**
     * Null when no user was ever saved.
     */
    public UserBean getDataList() {
        String json = preferences.getString(KEY_USER, null);
        // Malformed stored JSON makes parseObject throw.
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }
}
