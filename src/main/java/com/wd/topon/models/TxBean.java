/*
 * Wraps a list of TxItemBean records under a single list key.
 */
package com.wd.topon.models;

import java.util.List;

public class TxBean {
    private List<TxItemBean> list;

    public List<TxItemBean> getList() {
        return list;
    }

    public void setList(List<TxItemBean> list) {
        this.list = list;
    }
}
