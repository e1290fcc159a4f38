/*
 * Receives reward-video callbacks for one request made by FpAdapter.loadRewardAd, and is also
 * published while that ad plays. Load results are posted to the main thread as runnables. Click,
 * show and video-end events reach the owner's videoListener directly on the calling thread. Each
 * event also uploads a tracking record that is tagged with advertId, which is the slot id.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.mat.MATRewardListener;
import com.od.api.AdApi;
import com.od.util.LogHelper;
import com.od.config.AdConstants;
import com.od.mat.MatAdCache;
import com.od.log.Logger;

public class RewardListener implements MATRewardListener {

    /**
     * Unlike close, fail and load, the click is delivered to the app synchronously and is not
     * posted to the main handler.
     */
    @Override
    public void onClick() {
        owner.clickTrackLogUpLoad(context, advertId, "fp",BaseSdk.userId,sortBean,owner.getRewardAdType());
        Logger.debug("FPSDK", "loadReward-onClick-cache");
        if(owner.videoListener != null) {
            owner.videoListener.onClick();
        }
    }

    @Override
    public void onClose() {
        owner.closeTrackLogUpLoad(context, advertId, "fp",BaseSdk.userId,sortBean,owner.getRewardAdType());
        Logger.debug("FPSDK", "loadReward-onClose-cache");
        owner.mainHandler.post(new FpRewardCloseRunnable(this));

    }

    /**
     * The error is uploaded first. Only a request that has not timed out hands the failure on to
     * FpRewardFailRunnable on the main thread.
     */
    @Override
    public void onError(String code, String message) {
        Logger.error("FPSDK", "loadReward-onError-cache code:fp" + code+"---message:"+message);
        owner.requestErrorLogUpLoad(context, advertId, "fp",BaseSdk.userId,sortBean,owner.getRewardAdType(),code);
        if (owner.adTimeout) {
            LogHelper.log(LogHelper.builder("loadRewardVideo-onError fp广告超时 sortBean="), sortBean, "FPSDK");
            return;
        }
        owner.mainHandler.post(new FpRewardFailRunnable(this));

    }

    /**
     * A success after the timeout is only logged and uploaded. Otherwise RewardLoadRunnable puts
     * the cache into a CacheData and delivers it.
     */
    @Override
    public void onLoad() {
        LogHelper.log(LogHelper.builder("loadReward-onLoad-cache->"), sortBean, "FPSDK");
        owner.requestSuccessLogUpLoad(context, advertId, "fp",BaseSdk.userId,sortBean,owner.getRewardAdType());
        if (owner.adTimeout) {
            LogHelper.log(LogHelper.builder("loadRewardVideo-onLoad fp广告超时 sortBean="), sortBean, "FPSDK");
            return;
        }
        owner.mainHandler.post(new RewardLoadRunnable(this));
    }

    /**
     * The order seen by the app is onShow, then the impression upload, then an optional reward
     * initialisation when BaseSdk.isVerify is set, and finally onVideoStart.
     */
    @Override
    public void onShow() {
        Logger.debug("FPSDK", "loadReward-onShow-cache");
        if(owner.videoListener != null) {
            owner.videoListener.onShow(AdApi.getAdInfo(requestId));
        }

        owner.impTrackLogUpLoad(context, advertId, "fp",BaseSdk.userId,sortBean,owner.getRewardAdType());
        if (BaseSdk.isVerify) {
            if (BaseSdk.userId != null && !BaseSdk.userId.equals("")) {

            }
            AdApi.initRewardAd(context.getApplicationContext(), "https://api.adsdk.example/reward/ad/init/v3", requestId, AdConstants.appKey, advertId, BaseSdk.userId);

        }
        if(owner.videoListener != null) {
            owner.videoListener.onVideoStart();
        }
    }

    /**
     * The server reward report is sent before the grant is posted. The grant runs later on the
     * main thread, so onVideoEnd can reach the app before onReward.
     */
    @Override
    public void onVideoEnd() {
        Logger.debug("FPSDK", LogHelper.builder("loadReward-onVideoEnd-cache key=").append(AdApi.getAdInfo(requestId)).toString());

        if (BaseSdk.isServiceReward) {// 是否走服务器回调逻辑
            Logger.debug("FPSDK", "loadReward-onVideoEnd-cache 服务器回调");
            AdApi.reportServiceReward(context.getApplicationContext(), BaseSdk.userId, requestId, AdConstants.appKey, advertId);
        }
        owner.mainHandler.post(new RewardGrantRunnable(this));

        if(owner.videoListener != null) {
            owner.videoListener.onVideoEnd(AdApi.getAdInfo(requestId));
        }
    }


    /**
     * advertId holds the slot id given to loadRewardAd. matCache is the object that is cached and
     * later shown.
     */
    public final FpAdapter owner;
    public final String requestId;
    public final Context context;
    public final String advertId;
    public final SortBean sortBean;
    public final AdLoadCacheListener loadListener;
    public final MatAdCache matCache;

    public RewardListener(FpAdapter owner, String requestId, Context context, String advertId, SortBean sortBean, AdLoadCacheListener loadListener, MatAdCache matCache) {
        this.owner = owner;
        this.requestId = requestId;
        this.context = context;
        this.advertId = advertId;
        this.sortBean = sortBean;
        this.loadListener = loadListener;
        this.matCache = matCache;
    }
}
