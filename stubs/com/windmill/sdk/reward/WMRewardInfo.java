// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the reward result of a played
// rewarded video.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() { return reward; }

}
