// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): plain placeholder ads, no network.
// The placeholder ads play no video, so the options are not kept.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
