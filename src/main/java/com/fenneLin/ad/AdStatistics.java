/*
 * A single shared recorder writes each ad event to the debug log as one line naming the event, the
 * config's source and its posId.
 */
package com.fenneLin.ad;

import com.fenneLin.utils.AdLogger;

/**
 * Records ad events (load result, show, click) in the SDK log.
 */
public class AdStatistics {
    private static final AdStatistics INSTANCE = new AdStatistics();

    public static AdStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * result: 0 filled, 1 failed.
     */
    public void reportLoad(AdConfig config, int result) {
        // For example, source gdtsdk, posId 12 and result 1 log "load gdtsdk 12 result=1".
        AdLogger.log("AdStatistics", "load " + config.getSource() + " " + config.getPosId() + " result=" + result);
    }

    public void reportShow(AdConfig config) {
        AdLogger.log("AdStatistics", "show " + config.getSource() + " " + config.getPosId());
    }

    public void reportClick(AdConfig config) {
        AdLogger.log("AdStatistics", "click " + config.getSource() + " " + config.getPosId());
    }
}
