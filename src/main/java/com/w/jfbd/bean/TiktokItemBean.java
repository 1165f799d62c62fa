/*
 * Single short-drama episode record. Unlike TiktokBean it is not Serializable, and id, jishu, type
 * and list_type have setters only.
 */
package com.w.jfbd.bean;

/**
 * 短剧单集
 */
public class TiktokItemBean {
    /**
     * id, jishu, type and list_type can be set but not read back here; only title, title_jishu,
     * list_name, img and url have getters.
     */
    private int id;
    private int jishu;
    private int type;
    private String title;
    private String title_jishu;
    private String list_type;
    private String list_name;
    private String img;
    /**
     * url is the field a player would load for this episode, alongside img for its cover.
     */
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setJishu(int jishu) {
        this.jishu = jishu;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_jishu() {
        return title_jishu;
    }

    public void setTitle_jishu(String title_jishu) {
        this.title_jishu = title_jishu;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
