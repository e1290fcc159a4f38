/*
 * Runs on the main thread once a reward video ends. It gives the reward to the app's video
 * listener, if one is set, and uploads a reward tracking event for the request.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;

public class RewardGrantRunnable implements Runnable {

    public final RewardListener listener;

    public RewardGrantRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.videoListener != null) {
            listener.owner.videoListener.onReward(AdApi.getAdInfo(listener.requestId));
        }

        AdApi.trackReward("http://track.adsdk.example/track/event/reward",listener.sortBean.getKey(), listener.context, listener.requestId, listener.advertId,listener.owner.getRewardAdType(),"fp",BaseSdk.userId);
    }

}
