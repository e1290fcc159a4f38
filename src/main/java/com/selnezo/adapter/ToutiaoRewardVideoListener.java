/*
 * Bridges reward video callbacks of a ByteDance ad to the video listener kept on the owning
 * ChuanshanjiaSdk. Show, bar click and close upload impression, click and close tracking under the
 * "chuanshanjia" channel, and each listener call is null-checked because the listener lives on the
 * owner. Most work is posted to owner.mainHandler, and close or video error ends with
 * owner.removerListener. Listener calls receive adKey converted by AdApi.toListenerKey, while
 * server requests and event tracking get the raw adKey.
 */
package com.selnezo.adapter;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

public class ToutiaoRewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final ChuanshanjiaSdk owner;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final String adKey;
    /**
     * When true, showing the ad also sends a reward init request to the server.
     */
    public final boolean autoReport;
    /**
     * Passed as the source of the reward and skip event tracking calls.
     */
    public final String sourceTag;

    public ToutiaoRewardVideoListener(ChuanshanjiaSdk owner, Context context, String posId, SortBean sortBean, String adKey, boolean autoReport, String sourceTag) {

        this.owner = owner;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
        this.adKey = adKey;
        this.autoReport = autoReport;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onAdShow() {
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.error("TTSDK", "bindRewardVideo-onAdShow-cache");
                owner.impTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, owner.getRewardAdType());
                if (owner.videoListener != null) {
                    owner.videoListener.onShow(AdApi.toListenerKey(adKey));
                    // onShow and then onVideoStart run in the same posted task, so the listener
                    // always sees them in that order.
                    owner.videoListener.onVideoStart();
                }
                if(autoReport) {
                    // adKey is the fallback user id: a null or empty BaseSdk.userId sends adKey,
                    // while a userId of "u1" sends "u1".
                    String userId = adKey;
                    if (BaseSdk.userId != null && !BaseSdk.userId.equals("")) {
                        userId = BaseSdk.userId;
                    }
                    // The init request carries the raw adKey, the app key and posId along with the
                    // chosen user id.
                    AdApi.requestRewardInit(context.getApplicationContext(),"https://open-set-api.ads.example/reward/ad/init/v3",adKey, AdConstants.appKey, posId, userId);
                }
            }
        });
    }

    @Override
    public void onAdVideoBarClick() {
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.error("TTSDK", "bindRewardVideo-onAdVideoBarClick-cache");
                owner.clickTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, owner.getRewardAdType());
                if (owner.videoListener != null) {
                    owner.videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onAdClose() {
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.error("TTSDK", "bindRewardVideo-onAdClose-cache");
                owner.closeTrackLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, owner.getRewardAdType());
                if (owner.videoListener != null) {
                    owner.videoListener.onClose(AdApi.toListenerKey(adKey));
                }
                // Removal runs after onClose so the listener still receives the close event first.
                owner.removerListener();
            }
        });
    }

    @Override
    public void onVideoComplete() {
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.videoListener != null) {
                    owner.videoListener.onVideoEnd(AdApi.toListenerKey(adKey));
                }
                Logger.error("TTSDK", "bindRewardVideo-onVideoComplete-cache");
            }
        });
    }

    @Override
    public void onVideoError() {
        // Logging happens on the SDK callback thread; only the listener work is posted.
        Logger.error("TTSDK", "bindRewardVideo-onVideoError-cache");
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (owner.videoListener != null) {
                    // A fixed error code and message are reported regardless of what caused the
                    // playback error.
                    owner.videoListener.onError("S70004", "视频播放错误");
                }
                // As on close, the listener is removed once the error is delivered.
                owner.removerListener();
            }
        });
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {
        Logger.error("TTSDK", "bindRewardVideo-onRewardVerify-cache key=" + AdApi.toListenerKey(adKey));
        // An unverified reward stops here, so no server reward, listener reward or reward event is
        // produced.
        if (!rewardVerify) {
            return;
        }
        if (BaseSdk.isServiceReward) {
            // The server-side reward request runs on the callback thread before the post, and does
            // not depend on a listener being set.
            AdApi.serviceReward(context.getApplicationContext(), BaseSdk.userId, adKey, AdConstants.appKey, posId );
        }
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // rewardAmount and errorCode are not checked. Every valid verify callback delivers
                // onReward and the reward event.
                if (owner.videoListener != null) {
                    owner.videoListener.onReward(AdApi.toListenerKey(adKey));
                }
                // The reward event is tracked even when no video listener is set.
                AdApi.trackEvent("http://track.ads.example/track/event/reward", sourceTag, context, adKey, posId, owner.getRewardAdType(), "chuanshanjia", BaseSdk.userId);
            }
        });
    }

    @Override
    public void onSkippedVideo() {
        Logger.error("TTSDK", "bindRewardVideo-onSkippedVideo-cache");
        // The skip event is sent directly on the callback thread, and the video listener is not
        // told about the skip.
        AdApi.trackEvent("http://track.ads.example/track/event/skip", sourceTag, context, adKey, posId, owner.getRewardAdType(), "chuanshanjia", BaseSdk.userId);
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Reward arrival is only logged; reward delivery is driven by onRewardVerify.
        Logger.error("TTSDK", "bindRewardVideo-onRewardArrived-cache");
    }
}
