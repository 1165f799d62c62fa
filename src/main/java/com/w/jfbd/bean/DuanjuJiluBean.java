/*
 * Holds viewing-history entries under its list field. Each ListDTO repeats the drama fields of
 * TiktokBean, but keeps the drama's id as duanju_id and adds guankan_num and guankan_time. It only
 * stores values and has no logic.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 观看记录
 */
public class DuanjuJiluBean {
    /**
     * May be null until set; the getter returns the held list, not a copy.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * A single history entry; unset ints and longs are 0 and unset strings are null.
     */
    public static class ListDTO {
        /**
         * The drama's id is held here as duanju_id, where TiktokBean and DuanJuHomeBean.ListDTO
         * use id, so copying an entry across means mapping this field to setId.
         */
        private int duanju_id;
        private int class_id;
        private String list_name;
        private String list_image;
        private String jieshao;
        private int count_num;
        private int type;
        private String list_mulu;
        private String list_type;
        /**
         * guankan_num is an int counter-style value, 0 when not set.
         */
        private int guankan_num;
        /**
         * guankan_time is the only long field in these beans; every other time field, such as
         * create_time or created_at, is a string.
         */
        private long guankan_time;

        public int getDuanju_id() {
            return duanju_id;
        }

        public void setDuanju_id(int duanju_id) {
            this.duanju_id = duanju_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public String getList_image() {
            return list_image;
        }

        public void setList_image(String list_image) {
            this.list_image = list_image;
        }

        public String getJieshao() {
            return jieshao;
        }

        public void setJieshao(String jieshao) {
            this.jieshao = jieshao;
        }

        public int getCount_num() {
            return count_num;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getList_mulu() {
            return list_mulu;
        }

        public void setList_mulu(String list_mulu) {
            this.list_mulu = list_mulu;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public int getGuankan_num() {
            return guankan_num;
        }

        public void setGuankan_num(int guankan_num) {
            this.guankan_num = guankan_num;
        }

        public long getGuankan_time() {
            return guankan_time;
        }

        public void setGuankan_time(long guankan_time) {
            this.guankan_time = guankan_time;
        }
    }
}
