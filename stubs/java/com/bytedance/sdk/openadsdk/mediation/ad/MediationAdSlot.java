// Stand-in for the GroMore mediation SDK's per-request slot options (not served).
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * The reward the console sets for a reward slot, filled in by the stand-in GroMore when it hands
 * the slot to a custom ADN.
 */
public class MediationAdSlot {
    private final String rewardName;
    private final float rewardAmount;

    private MediationAdSlot(Builder b) {
        this.rewardName = b.rewardName;
        this.rewardAmount = b.rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private String rewardName = "";
        private float rewardAmount;

        /** Extras for the networks; the stand-in ADNs read none, so they are not kept. */
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(float rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
