/*
 * Bundles an optional device description with a list of log items and a per-instance request id;
 * the one-item and list constructors first run the SDK's log init check, while the
 * device-and-events constructor skips it.
 */
package com.alimm.tanx.core.log;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.bean.BaseBean;
import com.alimm.tanx.core.ut.bean.BaseUtBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LogBean extends BaseBean {
    public BaseUtBean device;

    public List<LogItemBean> events;
    /**
     * Set by a field initializer, so every constructor, including the empty one, gets a fresh id.
     */
    public String reqId = uuid();

    @Override
    public String toString() {
        return "UtBean{" +
                "device=" + device +
                ", events=" + events +
                "} " + super.toString();
    }

    public LogBean() {
    }

    public LogBean(LogItemBean eventsData) {
        TanxCoreSdk.logCheckSdkInit();
        List<LogItemBean> events = new ArrayList<>();
        // Wraps the single item in a new mutable list.
        events.add(eventsData);
        this.events = events;
    }

    public LogBean(List<LogItemBean> events) {
        TanxCoreSdk.logCheckSdkInit();
        this.events = events;
    }

    public LogBean(BaseUtBean device, List<LogItemBean> events) {
        this.device = device;
        this.events = events;
    }

    private String uuid() {
        // Joins the 32 hex digits of a random UUID with dashes removed, a dash, and whole epoch
        // seconds; 12345678 ms gives the suffix 12345.
        return UUID.randomUUID().toString().replace("-", "") + "-" + System.currentTimeMillis() / 1000;
    }
}
