/*
 * Wraps the owner's current rewardAd in a CacheData with source "sigmob", request id, placement
 * key, price and bidding flag, and hands it to the cache listener. For bidding slots the price
 * already holds the parsed eCPM.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

public class RewardLoadSuccessRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public RewardLoadSuccessRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }
    @Override
    public void run() {
        CacheData cacheData = new CacheData(rewardListener.owner, rewardListener.owner.rewardAd, "sigmob", rewardListener.requestId, rewardListener.key, rewardListener.bean.getPrice(), rewardListener.bean.isBidding());
        rewardListener.listener.onSuccess(cacheData);
    }
}
