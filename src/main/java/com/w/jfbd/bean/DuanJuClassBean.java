/*
 * Plain data holder for one short-drama category record: an int id, an int z_class_id and a title
 * string dj_title, each with a getter and a setter.
 */
package com.w.jfbd.bean;

/**
 * 短剧分类
 */
public class DuanJuClassBean {
    private int id;
    private int z_class_id;
    private String dj_title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZ_class_id() {
        return z_class_id;
    }

    public void setZ_class_id(int z_class_id) {
        this.z_class_id = z_class_id;
    }

    public String getDj_title() {
        return dj_title;
    }

    public void setDj_title(String dj_title) {
        this.dj_title = dj_title;
    }
}
