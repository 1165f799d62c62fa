/*
 * Holds four string fields, filled one by one after the no-argument constructor or all at once by
 * the four-argument one, with toString printing each field quoted before the superclass text.
 */
package com.alimm.tanx.core.log;

import com.alimm.tanx.core.ad.bean.BaseBean;

public class LogResultBean extends BaseBean {
    public String errorCode;
    public String errorMsg;
    public String reqId;
    public String content;

    @Override
    public String toString() {
        return "LogResultBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", reqId='" + reqId + '\'' +
                ", content='" + content + '\'' +
                "} " + super.toString();
    }

    public LogResultBean() {
    }

    /**
     * Arguments are stored as given, nulls included.
     */
    public LogResultBean(String errorCode, String errorMsg, String reqId, String content) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.reqId = reqId;
        this.content = content;
    }
}
