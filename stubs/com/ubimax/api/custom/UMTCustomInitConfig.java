// Stand-in for the com.ubimax mediation SDK (not served by any registry): the server config handed to a custom network's init manager.
package com.ubimax.api.custom;

public class UMTCustomInitConfig {
    private final String adnAppId;
    private final String serverCustomConfig;

    public UMTCustomInitConfig(String adnAppId, String serverCustomConfig) {
        this.adnAppId = adnAppId;
        this.serverCustomConfig = serverCustomConfig;
    }

    public String getAdnAppId() {
        return adnAppId;
    }

    /** The custom JSON text set for the network on the mediation server. */
    public String getServerCustomConfig() {
        return serverCustomConfig;
    }
}
