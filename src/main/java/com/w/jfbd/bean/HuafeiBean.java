/*
 * Top-up order record nested two levels deep as HuafeiBean.DataDTO.ListDTO; neither outer class
 * declares members, so instances are reached only by naming the full nested path.
 */
package com.w.jfbd.bean;

/**
 * 充值订单
 */
public class HuafeiBean {

    public static class DataDTO {

        /**
         * Holds one order: its price, created_at time, user_id, user_number, order_no and message
         * as strings, and c_status and c_type as ints.
         */
        public static class ListDTO {
            private String price;
            private String created_at;
            /**
             * user_id is a string here, so comparing it with an int id needs a conversion.
             */
            private String user_id;
            private String user_number;
            private String order_no;
            private String message;
            /**
             * c_status and c_type are 0 in a new instance until set, so 0 cannot tell an unset
             * value from one that is really 0.
             */
            private int c_status;
            private int c_type;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getC_status() {
                return c_status;
            }

            public void setC_status(int c_status) {
                this.c_status = c_status;
            }

            public int getC_type() {
                return c_type;
            }

            public void setC_type(int c_type) {
                this.c_type = c_type;
            }
        }
    }
}
