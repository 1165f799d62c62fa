/*
 * Per-slot request settings that requestAd sends as query params, built through the nested
 * Builder.
 */
package cn.evvitra.ad.inland.core.config;

public class EvvitraSlotConfig {
    private String slotID;
    private int width;
    private int height;
    /**
     * Seconds as a float; requestAd turns it into the call timeout, and 0 keeps the client
     * default.
     */
    private float tolerateTime;
    private int imageScale;

    private EvvitraSlotConfig() {
    }

    public String getSlotID() {
        return slotID;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 加载的容忍时间，秒
     */
    public float getTolerateTime() {
        return tolerateTime;
    }

    public int getImageScale() {
        return imageScale;
    }

    public static class Builder {
        private final EvvitraSlotConfig config = new EvvitraSlotConfig();

        public Builder setSlotID(String slotID) {
            config.slotID = slotID;
            return this;
        }

        /**
         * Unset, both stay 0 and are sent as 0.
         */
        public Builder setSize(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            config.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setImageScale(int imageScale) {
            config.imageScale = imageScale;
            return this;
        }

        /**
         * Returns the builder's own instance, so later setter calls still change a config already
         * handed out.
         */
        public EvvitraSlotConfig build() {
            return config;
        }
    }
}
