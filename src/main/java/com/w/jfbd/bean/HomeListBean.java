/*
 * Response envelope for home-page list entries; XxGridAdapter reads each DataDTO's name and image
 * to build its icon grid.
 */
package com.w.jfbd.bean;

import java.util.List;

/**
 * 首页列表
 */
public class HomeListBean {
    private int code;
    private String info;
    /**
     * May be null when not set; the getter returns the held list itself.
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

    /**
     * Only name and image are read by XxGridAdapter; type and title are carried along here without
     * being used by it.
     */
    public static class DataDTO {
        private String name;
        private String type;
        private String title;
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
