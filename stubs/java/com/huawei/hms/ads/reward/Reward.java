// Stand-in for the Huawei HMS Ads reward item (Reward) handed to onRewarded.
package com.huawei.hms.ads.reward;

/**
 * Empty here, while the HMS Ads Reward carries the reward's name and amount.
 */
public class Reward {
}
