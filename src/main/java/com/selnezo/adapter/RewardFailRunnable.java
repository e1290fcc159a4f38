/*
 * Reports a reward failure to the cache listener with request id and key, then clears the owner's
 * listeners.
 */
package com.selnezo.adapter;

public class RewardFailRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardFailRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        rewardListener.listener.onFail(rewardListener.requestId, rewardListener.key);
        rewardListener.owner.removerListener();
    }
}
