// Stand-in for the com.ubimax mediation SDK (not served by any registry): the server config of one custom-network slot.
package com.ubimax.api.custom;

public class UMTAdnServerConfig {
    private final String adnSlotId;
    private final int biddingType;

    public UMTAdnServerConfig(String adnSlotId, int biddingType) {
        this.adnSlotId = adnSlotId;
        this.biddingType = biddingType;
    }

    public String getAdnSlotId() {
        return adnSlotId;
    }

    /** 1 = client bidding (the adapter passes its price), anything else = waterfall. */
    public int getBiddingType() {
        return biddingType;
    }
}
