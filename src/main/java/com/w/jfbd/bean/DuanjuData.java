/*
 * Holds a list of TiktokBean entries under its list field, with no logic of its own.
 */
package com.w.jfbd.bean;

import java.util.List;

public class DuanjuData {
    private List<TiktokBean> list;

    public List<TiktokBean> getList() {
        return list;
    }

    public void setList(List<TiktokBean> list) {
        this.list = list;
    }
}
