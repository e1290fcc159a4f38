/*
 * Reports a failed reward load to the cache listener with the raw request id and placement key. It
 * then clears the owner's listeners so no later playback callback reaches the caller.
 */
package com.selnezo.adapter;

import com.od.log.Logger;

public class RewardLoadErrorRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;

    public RewardLoadErrorRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        Logger.error("SigMobSDK", "loadRewardVideo-onRewardAdLoadError 回调给下游");
        rewardListener.listener.onFail(rewardListener.requestId, rewardListener.key);
        rewardListener.owner.removerListener();
    }
}
