/*
 * Handles a reward-video play error. It logs the placement key, error code and message, then logs
 * the SortBean, and then uploads an error log with the code as text. Finally it notifies the video
 * listener, if one is set, and clears the owner's listeners.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;
import com.sigmob.windad.WindAdError;

public class RewardPlayErrorRunnable implements Runnable {
    public final SigMobRewardVideoListener rewardListener;
    public final WindAdError windAdError;

    public RewardPlayErrorRunnable(SigMobRewardVideoListener rewardListener, WindAdError windAdError) {
        this.rewardListener = rewardListener;
        this.windAdError = windAdError;
    }

    @Override
    public void run() {
        Logger.error("SigMobSDK", "loadRewardVideo-onRewardAdPlayError" + "广告位id=" + rewardListener.key
                + "---code:" + "E " + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        Logger.error("SigMobSDK", "loadRewardVideo-onRewardAdPlayError 加载失败的广告信息=" + String.valueOf(rewardListener.bean));
        rewardListener.owner.requestErrorLogUpLoad(rewardListener.context, rewardListener.adKey, "sigmob", BaseSdk.userId, rewardListener.bean, rewardListener.owner.getRewardAdType(), String.valueOf(windAdError.getErrorCode()));
        if (rewardListener.owner.videoListener != null) {
            Logger.error("SigMobSDK", "loadRewardVideo-onRewardAdPlayError" + "回调给下游");
            // The SDK's own code and message are not passed down; the caller always receives this
            // fixed code and text.
            rewardListener.owner.videoListener.onError("S70004", "视频播放错误");
        }
        // Runs whether or not a listener was set, so a close that follows the error reaches no
        // one.
        rewardListener.owner.removerListener();
    }
}
