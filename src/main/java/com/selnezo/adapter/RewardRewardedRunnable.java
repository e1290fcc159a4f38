/*
 * Delivers the reward. The video listener, if set, gets onReward with the encrypted request id,
 * and a reward tracking event is sent with placement key, request id, ad key, ad type, source and
 * user id.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.log.Logger;

public class RewardRewardedRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;

    public RewardRewardedRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        if (rewardListener.owner.videoListener != null) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdRewarded 回调给下游");
            rewardListener.owner.videoListener.onReward(AdApi.encrypt(rewardListener.requestId));//激励下发
        }
        // Runs even when no video listener is set, so the reward event is tracked regardless of
        // downstream state.
        AdApi.trackReward("http://track.adplatform.example/track/event/reward", rewardListener.key, rewardListener.context, rewardListener.requestId, rewardListener.adKey, rewardListener.owner.getRewardAdType(), "sigmob", BaseSdk.userId);//奖励通知
    }
}
