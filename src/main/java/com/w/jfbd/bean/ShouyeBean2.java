/*
 * Home-page list item with four strings: type, title, title2 and tag; unlike the response beans it
 * has no code or info envelope.
 */
package com.w.jfbd.bean;

/**
 * 首页列表项
 */
public class ShouyeBean2 {
    private String type;
    private String title;
    private String title2;
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
