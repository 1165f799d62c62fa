// Stand-in for the Richmob (com.wj.mobads) ad SDK (not served by any registry): plain placeholder ads, no network.
// One network source of a slot, as the SDK's manager hands it to a custom adapter.
package com.wj.mobads.manager.model;

public class SdkSupplier {
    public String mediaid;
    public String mediakey;
    public String adspotId;
    /** 2 = the source bids with its own price. */
    public int bidding;

    public SdkSupplier(String mediaid, String mediakey, String adspotId, int bidding) {
        this.mediaid = mediaid;
        this.mediakey = mediakey;
        this.adspotId = adspotId;
        this.bidding = bidding;
    }
}
