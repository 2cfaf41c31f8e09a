// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// how a video ad plays.
package com.qq.e.ads.cfg;

public class VideoOption {
    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;

    private VideoOption(Builder builder) {
        this.autoPlayMuted = builder.autoPlayMuted;
        this.detailPageMuted = builder.detailPageMuted;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private boolean detailPageMuted;

        public Builder setAutoPlayMuted(boolean muted) {
            this.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            this.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
