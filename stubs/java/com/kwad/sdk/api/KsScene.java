// Stand-in for the Kuaishou ad SDK's ad request (KsScene): position id, orientation, ad count.
package com.kwad.sdk.api;

public class KsScene {

    final long posId;
    final int adNum;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        /**
         * The orientation stays in the builder and never reaches the KsScene, so it has no effect
         * here, unlike in the SDK's request.
         */
        private int screenOrientation;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        /** 1 portrait, 2 landscape. */
        public Builder screenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
