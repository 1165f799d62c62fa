/*
 * Holds a reply listing configuration entries, each with an id, a class_id, a zhuanhua_type text
 * and an is_status flag, plus the usual integer code and info text. Every field is set and read
 * through plain accessors, with no validation.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 转化配置
 */
public class ZhuanhuaBean {
    private int code;
    private String info;
    /**
     * Null until setData is called; an empty list and a missing list are different states here.
     */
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

    public static class DataDTO {
        /**
         * The int fields below read 0 when their value was never set, so 0 cannot be told apart
         * from absent.
         */
        private int id;
        private int class_id;
        /**
         * A String, so comparisons against it are text comparisons.
         */
        private String zhuanhua_type;
        private int is_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getZhuanhua_type() {
            return zhuanhua_type;
        }

        public void setZhuanhua_type(String zhuanhua_type) {
            this.zhuanhua_type = zhuanhua_type;
        }

        public int getIs_status() {
            return is_status;
        }

        public void setIs_status(int is_status) {
            this.is_status = is_status;
        }
    }
}
