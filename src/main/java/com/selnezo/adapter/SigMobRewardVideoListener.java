/*
 * Receives reward-video callbacks from the SigMob SDK for one load and turns them into tracking
 * uploads plus Runnables posted to the owner's main-thread handler. After logging, load success
 * and load error are dropped once owner.timedOut is set, so a late result never reaches the cache
 * listener. Playback, click, reward and close events are always posted, and they reach
 * owner.videoListener only when it is non-null. Close, load error and play error clear the owner's
 * listeners. All fields are fixed at construction and read directly by the Runnables.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;
import com.od.util.LogHelper;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

public class SigMobRewardVideoListener implements WindRewardVideoAdListener {
    public final SigMobSdk owner;
    /**
     * Ad slot description; for bidding slots its price is overwritten with the SDK eCPM when the
     * load succeeds.
     */
    public final SortBean bean;
    public final Context context;
    /**
     * Ad id given to loadRewardVideo, used in log uploads, reward init reporting and server reward
     * verification.
     */
    public final String adKey;
    /**
     * Passed encrypted to video-listener callbacks and raw to the cache listener's onFail and
     * CacheData.
     */
    public final String requestId;
    /**
     * SigMob placement id taken from sortBean.getKey(); used in log messages, CacheData and
     * onFail.
     */
    public final String key;
    /**
     * Receives the load result: onSuccess with a CacheData, or onFail with request id and key.
     */
    public final AdLoadCacheListener listener;


    public SigMobRewardVideoListener(SigMobSdk owner, SortBean bean, Context context, String adKey, String requestId, String key, AdLoadCacheListener listener) {
        this.owner  = owner;
        this.bean  = bean;
        this.context = context;
        this.adKey = adKey;
        this.requestId = requestId;
        this.key = key;
        this.listener  = listener;
    }

    @Override
    public void onRewardAdLoadSuccess(final String placementId) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdLoadSuccess-cache" + " placementId=" + placementId);
        // Only bidding slots take their price from the SDK. For example, an eCPM of "1500" sets
        // the price to 1500. A null or non-numeric value leaves the earlier price untouched,
        // because the exception is swallowed.
        if (bean.isBidding()) {
            String ecpm = owner.rewardAd.getEcpm();
            try {
                bean.setPrice(Integer.parseInt(ecpm));
            } catch (Exception e) {
            }
        }
        // Uploaded before the timeout check, so the success log is sent even for a result that
        // arrives too late.
        owner.requestSuccessLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getRewardAdType());
        if (owner.timedOut) {
            LogHelper.appendAndLog(LogHelper.builder("loadRewardVideo-onRewardAdLoadSuccess sigMob广告超时 sortBean="), bean, "SigMobSDK");
        } else {
            // Posting to the main looper runs the cache listener on the UI thread, after this
            // callback has returned.
            owner.mainHandler.post(new RewardLoadSuccessRunnable(this));
        }
    }

    /**
     * Preload outcomes are only logged and reach no listener.
     */
    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPreLoadSuccess-cache" + " placementId=" + placementId);
    }

    @Override
    public void onRewardAdPreLoadFail(String placementId) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPreLoadFail-cache" + " placementId=" + placementId);
    }

    @Override
    public void onRewardAdLoadError(final WindAdError windAdError, final String placementId) {
        Logger.error("SigMobSDK", "loadRewardVideo-onRewardAdLoadError" + "广告位id=" + key
                + "---code:" + "E " + windAdError.getErrorCode()
                + "---message:" + windAdError.getMessage());
        // As on success, the error log is uploaded before the timeout check, so late failures are
        // still recorded.
        owner.requestErrorLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getRewardAdType(), String.valueOf(windAdError.getErrorCode()));
        if (owner.timedOut) {
            LogHelper.appendAndLog(LogHelper.builder("loadRewardVideo-onRewardAdLoadError sigMob广告超时 sortBean="), bean, "SigMobSDK");
        } else {
            owner.mainHandler.post(new RewardLoadErrorRunnable(this));
        }
    }

    @Override
    public void onRewardAdPlayStart(String placementId) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPlayStart-cache" + " placementId=" + placementId);
        // The impression is uploaded here, before the start notification is posted.
        owner.impTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getRewardAdType());
        owner.mainHandler.post(new RewardPlayStartRunnable(this));
    }

    @Override
    public void onRewardAdPlayEnd(String s) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdPlayEnd" + " s=" + s);
        owner.mainHandler.post(new RewardPlayEndRunnable(this));
    }

    /**
     * Nothing is logged or uploaded here; RewardPlayErrorRunnable does both when it runs on the
     * main thread.
     */
    @Override
    public void onRewardAdPlayError(final WindAdError windAdError, final String placementId) {
        owner.mainHandler.post(new RewardPlayErrorRunnable(this, windAdError));
    }

    @Override
    public void onRewardAdClicked(String s) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdClicked" + " placementId=" + s);
        owner.clickTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getRewardAdType());
        owner.mainHandler.post(new RewardClickRunnable(this));
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
        // info may be null; the message then omits the isReward value.
        Logger.info("SigMobSDK", info != null ? "loadRewardVideo-onRewardAdRewarded + isReward = "
                + info.isReward() + " placementId=" + placementId + " key=" + AdApi.encrypt(requestId) : "loadRewardVideo-onRewardAdRewarded + isReward = " +
                " placementId=" + placementId + " key=" + AdApi.encrypt(requestId));
        // With server-side rewards enabled, the reward is also verified through AdApi using user
        // id, request id, app key and ad key. The local reward notice is posted in either case.
        if (BaseSdk.isServiceReward) {
            Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdRewarded 服务器验证");
            AdApi.verifyServerReward(context.getApplicationContext(), owner.userId, requestId, AdConstants.appKey, adKey);
        }
        owner.mainHandler.post(new RewardRewardedRunnable(this));
    }

    @Override
    public void onRewardAdClosed(String s) {
        Logger.info("SigMobSDK", "loadRewardVideo-onRewardAdClosed" + " s=" + s);
        // The close log is uploaded here, before RewardCloseRunnable clears the listeners.
        owner.closeTrackLogUpLoad(context, adKey, "sigmob", owner.userId, bean, owner.getRewardAdType());
        owner.mainHandler.post(new RewardCloseRunnable(this));
    }

}
