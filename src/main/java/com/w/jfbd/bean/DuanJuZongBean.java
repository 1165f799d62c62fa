/*
 * Top-level short-drama category: DuanjuListPagerAdapter uses its id as each page's zongclassid
 * argument and z_title as the tab title.
 */
package com.w.jfbd.bean;

/**
 * 短剧总分类
 */
public class DuanJuZongBean {
    private int id;
    private String z_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZ_title() {
        return z_title;
    }

    public void setZ_title(String z_title) {
        this.z_title = z_title;
    }
}
