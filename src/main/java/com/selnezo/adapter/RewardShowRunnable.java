/*
 * Handles a reward ad exposure: uploads an exposure log, registers the reward with the server when
 * BaseSdk.isVerify is set, then calls onVideoStart on the owner's video listener if one is set.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;

public class RewardShowRunnable implements Runnable {
    public final BaiduRewardVideoListener rewardListener;

    public RewardShowRunnable(BaiduRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void run() {
        //曝光上报
        rewardListener.owner.impTrackLogUpLoad(rewardListener.context, rewardListener.posId, "baidu", BaseSdk.userId, rewardListener.sortBean, rewardListener.owner.getRewardAdType());
        // The init report sends request id, app key, position id and user id; it is skipped
        // entirely when verification is off.
        if (BaseSdk.isVerify) {
            String encryptReqId = rewardListener.requestId;
            if (BaseSdk.userId != null && !BaseSdk.userId.equals("")) {
                String verifyUserId = BaseSdk.userId;
            }
            AdApi.reportRewardInit(rewardListener.context.getApplicationContext(),
                    "https://api.ads-platform.example/reward/ad/init/v3",
                    rewardListener.requestId, AdConstants.appKey, rewardListener.posId, BaseSdk.userId);
        }
        // 回调给用户
        if (rewardListener.owner.videoListener != null) {
            // The listener is read from the owner at run time, so one set after the load still
            // gets this call.
            rewardListener.owner.videoListener.onVideoStart();
        }
    }
}
