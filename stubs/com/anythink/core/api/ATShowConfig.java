// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

public class ATShowConfig {
    String scenarioId;
    String showCustomExt;

    public static class Builder {
        private final ATShowConfig config = new ATShowConfig();

        public Builder scenarioId(String scenarioId) {
            config.scenarioId = scenarioId;
            return this;
        }

        public Builder showCustomExt(String showCustomExt) {
            config.showCustomExt = showCustomExt;
            return this;
        }

        public ATShowConfig build() {
            return config;
        }
    }
}
