// Stand-in for the Sigmob ad SDK reward result (WindRewardInfo) handed to onRewardAdRewarded.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
