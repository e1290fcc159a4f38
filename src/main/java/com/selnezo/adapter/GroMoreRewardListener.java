/*
 * Relays rewarded-video callbacks to the app's OSETVideoListener, which is held on the owning
 * GroMoreSdk, and uploads show, click, close, error, skip and reward tracking for one ad slot. App
 * notifications are posted to sdk.mainHandler. Each posted task reads sdk.videoListener when it
 * runs, not when it is posted. The close and video-error paths both end by calling
 * sdk.removerListener inside the posted task. requestKey is used raw for server calls and
 * tracking, and through AdApi.rewardKey for the keys handed to the app.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

/**
 * GroMore 激励视频回调
 */
public class GroMoreRewardListener implements GMRewardedAdListener {

    public final Context context;
    public final String posId;
    public final String trackId;
    public final String requestKey;
    /**
     * This flag decides only whether showing the ad starts a reward session on the server.
     * onRewardVerify checks the global BaseSdk.isServiceReward instead.
     */
    public final boolean serverVerify;
    public final SortBean sortBean;
    public final GroMoreSdk sdk;

    public GroMoreRewardListener(GroMoreSdk sdk,Context context, String posId, SortBean sortBean, String requestKey, boolean serverVerify, String trackId) {
        this.sdk = sdk;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
        this.requestKey = requestKey;
        this.serverVerify = serverVerify;
        this.trackId = trackId;
    }

    @Override
    public void onRewardedAdShow() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onRewardedAdShow");
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sdk.impTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, sdk.getRewardAdType());
                // Copied into a local so that the null check and onShow use one reference.
                OSETVideoListener videoListener = sdk.videoListener;
                if (videoListener != null) {
                    videoListener.onShow(AdApi.rewardKey(requestKey));
                    sdk.videoListener.onVideoStart();
                }
                if (serverVerify) {
                    // For example, with requestKey "abc" and userId "u1", ext becomes
                    // "abc?userId=u1". With a null or empty userId it stays "abc".
                    String ext = requestKey;
                    if (null != BaseSdk.userId && !"".equals(BaseSdk.userId)) {
                        ext += "?userId=" + BaseSdk.userId;
                    }
                    AdApi.initReward("https://api.adserver.example/reward/ad/init/v3", ext);
                }
            }
        });
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        // A show failure is only logged. The app is not told and removerListener is not called.
        Logger.e("GroMoreSDK", "bindRewardVideo-onRewardedAdShowFail---code:G=" + adError.code + "---message=" + adError.message);
    }

    @Override
    public void onRewardClick() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onRewardClick " + sdk.videoListener);
        // The click is logged at once on the calling thread. Only the app notification is posted.
        sdk.clickTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, sdk.getRewardAdType());
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sdk.videoListener) {
                    sdk.videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onRewardedAdClosed() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onRewardedAdClosed");
        sdk.closeTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, sdk.getRewardAdType());
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sdk.videoListener) {
                    sdk.videoListener.onClose(AdApi.rewardKey(requestKey));
                }
                // removerListener runs after onClose in the same task, so the app hears the close
                // first.
                sdk.removerListener();
            }
        });
    }

    @Override
    public void onVideoError() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onVideoError");
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sdk.videoListener) {
                    sdk.videoListener.onError("S70004", "视频播放错误");
                }
                sdk.removerListener();
                // The same code, S70004, goes to the app and to the error log, and the log upload
                // comes after removerListener.
                sdk.requestErrorLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, sdk.getRewardAdType(), "S70004");
            }
        });
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        Logger.e("GroMoreSDK", "bindRewardVideo-onRewardVerify---key=" + AdApi.rewardKey(requestKey));
        if (BaseSdk.isServiceReward) {
            Logger.e("GroMoreSDK", "bindRewardVideo-onRewardVerify---服务器验证");
            // Server verification is started before the app's onReward is posted, and nothing here
            // waits for its result.
            AdApi.verifyServerReward(context, BaseSdk.userId, requestKey, AdConstants.rewardExtra, posId);
        }
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OSETVideoListener videoListener = sdk.videoListener;
                if (videoListener != null) {
                    videoListener.onReward(AdApi.rewardKey(requestKey));
                }
                AdApi.trackEvent("http://track.adserver.example/track/event/reward", trackId, context, requestKey, posId, sdk.getRewardAdType(), "gromore", BaseSdk.userId);
            }
        });

    }

    @Override
    public void onSkippedVideo() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onSkippedVideo");
        // A skip is only tracked. The app listener is not told.
        AdApi.trackEvent("http://track.adserver.example/track/event/skip", trackId, context, requestKey, posId, sdk.getRewardAdType(), "gromore", BaseSdk.userId);
    }

    @Override
    public void onVideoComplete() {
        Logger.e("GroMoreSDK", "bindRewardVideo-onVideoComplete" + sdk.videoListener);
        sdk.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sdk.videoListener) {
                    sdk.videoListener.onVideoEnd(AdApi.rewardKey(requestKey));
                }
            }
        });
    }
}
