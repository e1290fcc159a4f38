/*
 * Wraps the owner's current reward ad in a CacheData entry tagged "baidu" with request id, key,
 * and the bean's price and bidding flag, and hands it to the cache listener as a success.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

public class RewardSuccessRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardSuccessRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        // owner.rewardAd is read here, not at load time, so it holds whatever ad the latest
        // loadRewardVideo created.
        CacheData cacheData = new CacheData(rewardListener.owner, rewardListener.owner.rewardAd, "baidu", rewardListener.requestId, rewardListener.key, rewardListener.sortBean.getPrice(), rewardListener.sortBean.isBidding());
        rewardListener.listener.onSuccess(cacheData);
    }
}
