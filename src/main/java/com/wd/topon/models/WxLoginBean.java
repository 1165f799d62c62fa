/*
 * Holds the open_id, union_id, avatar and name fields from a JSON reply, each as a string that
 * stays null if its key is absent.
 */
package com.wd.topon.models;

/** WeChat profile returned for an auth code. */
public class WxLoginBean {
    /**
     * open_id and union_id are separate fields; nothing here links or checks them.
     */
    private String open_id;
    private String union_id;
    private String avatar;
    private String name;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
