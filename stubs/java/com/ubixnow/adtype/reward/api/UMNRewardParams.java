// Stand-in for the Ubix ad SDK reward video request (UMNRewardParams); the stand-in reads the slot id.
package com.ubixnow.adtype.reward.api;

public class UMNRewardParams {

    final String slotId;

    UMNRewardParams(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setRewardHeight(int height) {
            return this;
        }

        public Builder setRewardWidth(int width) {
            return this;
        }

        public UMNRewardParams build() {
            return new UMNRewardParams(slotId);
        }
    }
}
