/*
 * Immutable request values that AdRequest reads directly through package access.
 */
package com.cat.sdk.ad;

/**
 * One ad request: slot and size in dp (the show flag is not sent).
 */
public class ADMParams {

    final String slotId;
    final int width;
    /**
     * Unset width and height stay 0 and are sent as 0; an unset slot id is sent as an empty value.
     */
    final int height;

    private ADMParams(Builder builder) {
        this.slotId = builder.slotId;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;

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

        /**
         * The value is dropped; the builder is returned only so chains keep working.
         */
        public Builder show(int show) {
            return this;
        }

        public ADMParams build() {
            return new ADMParams(this);
        }
    }
}
