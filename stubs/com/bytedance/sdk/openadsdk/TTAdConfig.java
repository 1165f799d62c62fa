// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK (not served by any registry): plain placeholder ads,
// no network. The stand-in needs no app id, so the config keeps none.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
