/*
 * On reward playback start, optionally reports reward initialisation to the server, then notifies
 * the owner's video listener if one is set.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

public class RewardPlayStartRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public RewardPlayStartRunnable(SigMobRewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }
    @Override
    public void run() {
        // The init report goes out only when BaseSdk.isVerify is on, carrying request id, app key,
        // ad key and user id. It does not depend on a listener being present.
        if (BaseSdk.isVerify) {
            AdApi.reportRewardInit(rewardListener.context.getApplicationContext(), "https://api.adplatform.example/reward/ad/init/v3", rewardListener.requestId, AdConstants.appKey, rewardListener.adKey, BaseSdk.userId);
        }
        if (rewardListener.owner.videoListener != null) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPlayStart 回调给下游");
            // onShow with the encrypted request id always precedes onVideoStart.
            rewardListener.owner.videoListener.onShow(AdApi.encrypt(rewardListener.requestId));
            rewardListener.owner.videoListener.onVideoStart();//开始播放下发
        }
    }
}
