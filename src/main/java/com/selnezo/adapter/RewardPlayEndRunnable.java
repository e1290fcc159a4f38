/*
 * Passes the encrypted request id to onVideoEnd when a video listener is set. Listeners are not
 * cleared here, so reward and close events can still follow.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;
import com.od.log.Logger;

public class RewardPlayEndRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public RewardPlayEndRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }
    @Override
    public void run() {
        if (rewardListener.owner.videoListener != null) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPlayEnd 回调给下游");
            rewardListener.owner.videoListener.onVideoEnd(AdApi.encrypt(rewardListener.requestId));
        }
    }
}
