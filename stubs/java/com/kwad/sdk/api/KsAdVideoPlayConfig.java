// Stand-in for the Kuaishou ad SDK's in-feed video options (KsAdVideoPlayConfig). The stand-in's
// video fill neither plays nor sounds, so these are only kept.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    private final boolean videoSoundEnable;
    private final int videoAutoPlayType;
    private final boolean dataFlowAutoStart;

    private KsAdVideoPlayConfig(Builder builder) {
        videoSoundEnable = builder.videoSoundEnable;
        videoAutoPlayType = builder.videoAutoPlayType;
        dataFlowAutoStart = builder.dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private int videoAutoPlayType;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            videoAutoPlayType = type;
            return this;
        }

        public Builder dataFlowAutoStart(boolean start) {
            dataFlowAutoStart = start;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
