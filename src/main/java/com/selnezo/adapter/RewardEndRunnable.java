/*
 * Gives the owner's video listener, if set, the encrypted request id through onVideoEnd; the
 * listener is read at run time, so removerListener silences it.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;

public class RewardEndRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardEndRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (rewardListener.owner.videoListener != null) {
            rewardListener.owner.videoListener.onVideoEnd(AdApi.encrypt(rewardListener.requestId));
        }
    }
}
