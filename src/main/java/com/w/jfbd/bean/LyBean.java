/*
 * Response envelope for message-board entries: an int code, an info string and a data list of
 * DataDTO rows.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 留言板
 */
public class LyBean {
    private int code;
    private String info;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One message: its question, reply_content, create_time and uid, all as strings; a missing
     * reply leaves reply_content null.
     */
    public static class DataDTO {
        private String question;
        private String reply_content;
        private String create_time;
        private String uid;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
