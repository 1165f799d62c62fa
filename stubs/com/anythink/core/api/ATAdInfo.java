// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;
    private final Double publisherRevenue;
    private final int networkFirmId;
    private final Map<String, Object> extInfoMap;

    public ATAdInfo(String placementId, double ecpm, Double publisherRevenue, int networkFirmId, Map<String, Object> extInfoMap) {
        this.placementId = placementId;
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
        this.networkFirmId = networkFirmId;
        this.extInfoMap = extInfoMap;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + ", networkFirmId=" + networkFirmId + ", ext=" + extInfoMap + "}";
    }
}
