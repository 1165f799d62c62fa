/*
 * Maps a reply of code, info and a data array; each array element records a user id, a creation
 * time, an integer type and a message.
 */
package com.wd.topon.models;

import java.util.List;

public class PyqGqBean {
    private int code;
    private String info;
    /**
     * Stays null when the reply has no data key, which differs from the empty list an empty array
     * gives.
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

    /** type 0 applied, 1 accepted, 2 refused. */
    public static class DataDTO {
        private String user_id;
        /**
         * Kept as text and never parsed here.
         */
        private String create_time;
        /**
         * An int, so a missing type key leaves 0 and reads the same as the first state.
         */
        private int type;
        private String message;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
