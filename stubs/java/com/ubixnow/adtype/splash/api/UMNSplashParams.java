// Stand-in for the Ubix ad SDK splash request (UMNSplashParams); the stand-in reads the slot id.
package com.ubixnow.adtype.splash.api;

import java.util.HashMap;

public class UMNSplashParams {

    final String slotId;

    UMNSplashParams(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * Unlike the SDK builder, the size and extra setters ignore their arguments.
         */
        public Builder setSplashHeight(int height) {
            return this;
        }

        public Builder setSplashWidth(int width) {
            return this;
        }

        public Builder setExtra(HashMap<String, Object> extra) {
            return this;
        }

        public UMNSplashParams build() {
            return new UMNSplashParams(slotId);
        }
    }
}
