/*
 * Carries the per-request settings that the load methods take: placement id, ad count, third-party
 * user id, extra data and debug mode. The fields are private and have only getters, so instances
 * are filled only through the nested Builder.
 */
package com.fenneLin;

public class YmScene {
    private String posId;
    private int adCount = 1;
    private String thirdUserId;
    private String extraData;
    private int debugMode;

    public int getAdCount() {
        return adCount;
    }

    public int getDebugMode() {
        return debugMode;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getPosId() {
        return posId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public static class Builder {
        private String posId;
        private int adCount = 1;
        private String thirdUserId;
        private String extraData;
        private int debugMode;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setDebugMode(int debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setThirdUserId(String thirdUserId) {
            this.thirdUserId = thirdUserId;
            return this;
        }

        /**
         * Copies every builder field into a new YmScene, and unset values keep their defaults. For
         * example, new Builder().setPosId("p").build() gives adCount 1, debugMode 0, and null
         * thirdUserId and extraData. No value is checked, so a count of 0 or less passes straight
         * through.
         */
        public YmScene build() {
            YmScene ymScene = new YmScene();
            ymScene.posId = posId;
            ymScene.adCount = adCount;
            ymScene.thirdUserId = thirdUserId;
            ymScene.extraData = extraData;
            ymScene.debugMode = debugMode;
            return ymScene;
        }


    }
}
