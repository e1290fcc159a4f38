// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: the rewarded video listener.
package com.octopus.group;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
