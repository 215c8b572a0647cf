/*
 * Wraps one nested RewardInfo, which holds gold and cash amounts as strings.
 */
package com.video.lizhi.server.entry;

public class RewardBean {
    /**
     * Package-private and null until setReward_info runs, so getReward_info().getGold_amount()
     * throws NullPointerException when no info was set.
     */
    RewardInfo reward_info;

    public RewardInfo getReward_info() {
        return reward_info;
    }

    public void setReward_info(RewardInfo reward_info) {
        this.reward_info = reward_info;
    }

    public static class RewardInfo {
        /**
         * Both amounts are strings, so any numeric use requires parsing first.
         */
        String gold_amount;
        String cash_amount;

        public String getGold_amount() {
            return gold_amount;
        }

        public void setGold_amount(String gold_amount) {
            this.gold_amount = gold_amount;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public void setCash_amount(String cash_amount) {
            this.cash_amount = cash_amount;
        }

    }
}
