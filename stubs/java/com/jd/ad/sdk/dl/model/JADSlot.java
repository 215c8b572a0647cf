// Stand-in for the JD ad SDK slot description (JADSlot); the stand-in ads read only the slot id.
package com.jd.ad.sdk.dl.model;

public class JADSlot {

    private final String slotId;

    JADSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotID() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotID(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * This setter and the ones below drop their values here, while the JD SDK sends size, ad
         * type and times with the request.
         */
        public Builder setSize(float width, float height) {
            return this;
        }

        public Builder setImageSize(int width, int height) {
            return this;
        }

        public Builder setAdType(int adType) {
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setSplashClickAreaType(int type) {
            return this;
        }

        public JADSlot build() {
            return new JADSlot(slotId);
        }
    }
}
