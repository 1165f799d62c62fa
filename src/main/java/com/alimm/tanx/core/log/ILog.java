package com.alimm.tanx.core.log;

import java.util.List;

/**
 * Write accepts one key/value event, one bean or a list; uploadLog sends stored logs remotely.
 */
public interface ILog {

    String TAG = "ILog :";

    /**
     * write track
     *
     * @param trackType 事件类型
     */
    void write(String trackType, String key, String value);

    /**
     * write list track
     */
    void write(List<LogItemBean> logItemBeans);


    /**
     * write one track
     */
    void write(LogItemBean logItemBean);


    /**
     * upload localize log to remote
     */
    void uploadLog();
}
