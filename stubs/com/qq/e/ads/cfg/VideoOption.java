// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): plain placeholder ads, no network.
package com.qq.e.ads.cfg;

public class VideoOption {
    final boolean autoPlayMuted;
    final boolean detailPageMuted;

    VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
    }

    public static class Builder {
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
