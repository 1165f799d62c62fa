/*
 * Holds the reply to binding an inviter code: an integer code, an info text and a DataDTO with
 * user_pid, filled through plain setters.
 */
package com.w.jfbd.bean;

/**
 * 绑定邀请码
 */
public class YaoqingBean {
    private int code;
    private String info;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * MyBaseActivity.initYzm reads this after a code of 1 and stores it on the saved user.
         */
        private String user_pid;

        public String getUser_pid() {
            return user_pid;
        }

        public void setUser_pid(String user_pid) {
            this.user_pid = user_pid;
        }
    }
}
