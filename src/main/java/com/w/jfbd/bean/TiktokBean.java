/*
 * Short-drama record carried between screens; being Serializable, it can be put into an Intent or
 * Bundle extra as a whole.
 */
package com.w.jfbd.bean;

import java.io.Serializable;

/**
 * 短剧 type 1 横屏播放 0 竖屏
 */
public class TiktokBean implements Serializable {
    private int id;
    /**
     * class_id has a setter but no getter, so it can be filled in but never read through this
     * class.
     */
    private int class_id;
    private String list_name;
    private String list_image;
    /**
     * jieshao is write-only in the same way, with a setter and no getter.
     */
    private String jieshao;
    private int count_num;
    /**
     * type is the int that the class comment maps to landscape or portrait play.
     */
    private int type;
    private String list_mulu;
    private String list_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getList_image() {
        return list_image;
    }

    public void setList_image(String list_image) {
        this.list_image = list_image;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public int getCount_num() {
        return count_num;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getList_mulu() {
        return list_mulu;
    }

    public void setList_mulu(String list_mulu) {
        this.list_mulu = list_mulu;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }
}
