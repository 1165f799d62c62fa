// Stand-in for the Kuaishou (com.kwad.sdk) ad SDK (not served by any registry): plain placeholder ads, no network.
// Every scene fills alike, so the position id is not kept.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
