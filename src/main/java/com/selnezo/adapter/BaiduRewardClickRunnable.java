/*
 * Posted to the owner's main handler after a Baidu reward click, and passes the click on to the
 * owner's video listener when one is set.
 */
package com.selnezo.adapter;

public class BaiduRewardClickRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public BaiduRewardClickRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (rewardListener.owner.videoListener != null) {
            rewardListener.owner.videoListener.onClick();
        }
    }
}
