package com.cat.sdk.ad;

/**
 * One ad request: slot, size in dp and the show flag.
 */
public class ADMParams {

    final String slotId;
    final int width;
    final int height;
    final int show;

    private ADMParams(Builder builder) {
        this.slotId = builder.slotId;
        this.width = builder.width;
        this.height = builder.height;
        this.show = builder.show;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;
        private int show;

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder show(int show) {
            this.show = show;
            return this;
        }

        public ADMParams build() {
            return new ADMParams(this);
        }
    }
}
