/*
 * On reward-video close, passes the encrypted request id to onClose when a video listener is set,
 * and then clears both of the owner's listeners.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;
import com.od.log.Logger;

public class RewardCloseRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public RewardCloseRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }
    @Override
    public void run() {
        if (rewardListener.owner.videoListener != null) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdClosed 回调给下游");
            rewardListener.owner.videoListener.onClose(AdApi.encrypt(rewardListener.requestId));
        }
        // Clears even when no listener was set, so any later callback for this ad finds null and
        // is dropped.
        rewardListener.owner.removerListener();
    }
}
