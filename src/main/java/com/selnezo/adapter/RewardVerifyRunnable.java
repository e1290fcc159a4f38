/*
 * Gives the owner's video listener, if set, the encrypted request id through onReward, then sends
 * a reward tracking event with key, request id and position id.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;

public class RewardVerifyRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardVerifyRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (rewardListener.owner.videoListener != null) {
            rewardListener.owner.videoListener.onReward(AdApi.encrypt(rewardListener.requestId));
        }
        // The tracking event is sent whether or not a video listener exists.
        AdApi.trackEvent("http://track.ads-platform.example/track/event/reward", rewardListener.key,
                rewardListener.context, rewardListener.requestId, rewardListener.posId, 4,
                "baidu", BaseSdk.userId);
    }
}
