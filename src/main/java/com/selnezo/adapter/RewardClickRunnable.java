/*
 * Forwards a reward-video click to the owner's shared video listener. It does nothing if that
 * listener was never set or has already been cleared by removerListener.
 */
package com.selnezo.adapter;

import com.od.log.Logger;

public class RewardClickRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public RewardClickRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }
    @Override
    public void run() {
        if (rewardListener.owner.videoListener != null) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdClicked 回调给下游");
            rewardListener.owner.videoListener.onClick();//点击下发
        }
    }
}
