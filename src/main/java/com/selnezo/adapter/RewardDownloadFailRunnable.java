/*
 * Reports a failed reward video cache to the cache listener with request id and key, then clears
 * the owner's listeners.
 */
package com.selnezo.adapter;

public class RewardDownloadFailRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardDownloadFailRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        rewardListener.listener.onFail(rewardListener.requestId, rewardListener.key);
        rewardListener.owner.removerListener();
    }
}
