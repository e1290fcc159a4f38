/*
 * Posted to the owner's main handler when a Baidu reward ad closes. It tells the user, then
 * detaches the owner's listener.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;

public class BaiduRewardCloseRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public BaiduRewardCloseRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (rewardListener.owner.videoListener != null) {
            rewardListener.owner.videoListener.onClose(AdApi.encrypt(rewardListener.requestId));
        }
        // This runs whether or not a video listener is set.
        rewardListener.owner.removerListener();
    }
}
