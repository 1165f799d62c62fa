/*
 * Maps a reply whose code and info sit beside a data object, and that object wraps a list of rows.
 * Each row keeps balance, create_time and message as strings, so amounts arrive as text and any
 * arithmetic must parse them first.
 */
package com.wd.topon.models;

import java.util.List;

public class JlBean {
    private int code;
    private String info;
    /**
     * A reply without data leaves this null, and a data object without list leaves the list null,
     * so both levels can be missing.
     */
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
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private String balance;
            /**
             * Kept as text; the getter and setter keep the underscore, so the bean property is
             * named create_time.
             */
            private String create_time;
            private String message;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
