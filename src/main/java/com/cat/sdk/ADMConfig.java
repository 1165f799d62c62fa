/*
 * Fixed settings, an app key and a debug flag, built through the nested Builder. build copies the
 * values, so later builder calls don't change a built config.
 */
package com.cat.sdk;

/**
 * Network settings handed to SadManager.initAd.
 */
public class ADMConfig {

    private final String appKey;
    private final boolean debug;

    private ADMConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.debug = builder.debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        /**
         * Left null when never set; SadManager.getAppKey then reports an empty string.
         */
        private String appKey;
        private boolean debug;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ADMConfig build() {
            return new ADMConfig(this);
        }
    }
}
