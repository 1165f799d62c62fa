/*
 * Face-value option for phone top-up; the outer class has no members, and DataDTO holds a price,
 * an old_price and a boolean flag c.
 */
package com.w.jfbd.bean;

/**
 * 话费面额
 */
public class HfBean {

    public static class DataDTO {
        private String price;
        private String old_price;
        /**
         * c starts false in a new instance and is changed only through setC.
         */
        private boolean c;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public boolean isC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }
    }
}
