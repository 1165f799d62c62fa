/*
 * Settings passed to init, readable only through getters and filled through the nested Builder.
 */
package cn.evvitra.ad.inland.base.util.init;

public class EvvitraSdkConfig {
    private String appId;
    private String appKey;
    private boolean enableLog;
    private EvvitraPrivateController privateController;

    /**
     * Private so instances come only from Builder.
     */
    private EvvitraSdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public EvvitraPrivateController getPrivateController() {
        return privateController;
    }

    public static class Builder {
        /**
         * One instance per Builder: build() returns this same object, so setters called after
         * build still change a config already handed out.
         */
        private final EvvitraSdkConfig config = new EvvitraSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setPrivateController(EvvitraPrivateController privateController) {
            config.privateController = privateController;
            return this;
        }

        /**
         * No field is checked here; unset ones stay null or false.
         */
        public EvvitraSdkConfig build() {
            return config;
        }
    }
}
