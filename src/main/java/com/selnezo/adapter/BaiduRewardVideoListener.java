/*
 * Receives the Baidu reward video callbacks for one load and turns them into report uploads and
 * main-thread callbacks for the owning BaiduSdk. The two load outcomes, video cached or failed,
 * are reported first. Once the owner's timedOut flag is set, they stop there; otherwise a runnable
 * holding this listener is posted to the owner's mainHandler. Show, click, reward, close and
 * completion skip the timeout check. The posted runnables read back the fields stored here.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;
import com.od.config.AdConstants;
import com.od.log.Logger;

public class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener{
    public final BaiduSdk owner;
    public final String requestId;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final AdLoadCacheListener listener;
    public final String key;

    /**
     * The arguments are kept as given, and tag becomes posId, which every report upload and the
     * server reward check use.
     */
    public BaiduRewardVideoListener(BaiduSdk baiduSdk, String requestId, Context context, String tag, SortBean bean, AdLoadCacheListener adLoadCacheListener, String key) {
        owner = baiduSdk;
        this.requestId = requestId;
        this.context = context;
        posId = tag;
        sortBean = bean;
        listener = adLoadCacheListener;
        this.key = key;
    }

    /**
     * 缓存视频失败
     */
    @Override
    public void onVideoDownloadFailed() {
        Logger.info("BDSDK", "loadRewardVideo-onVideoDownloadFailed-cache");
        // A download failure comes with no error text, so -1 is sent as the error code.
        owner.requestErrorLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getRewardAdType(), "-1");
        // When the owner has already given up on this load, the failure is still reported above
        // but nothing is posted to the main thread.
        if (owner.timedOut) {
            Logger.info("BDSDK", "loadRewardVideo-onVideoDownloadFailed 百度广告已超时");
            return;
        }
        owner.mainHandler.post(new RewardDownloadFailRunnable(this));
    }

    /**
     * 缓存视频成功
     */
    @Override
    public void onVideoDownloadSuccess() {
        Logger.info("BDSDK", "loadRewardVideo-onVideoDownloadSuccess-cache");
        owner.requestSuccessLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getRewardAdType());
        if (owner.timedOut) {
            Logger.info("BDSDK", "loadRewardVideo-onVideoDownloadSuccess 百度广告已超时");
            return;
        }
        owner.mainHandler.post(new RewardSuccessRunnable(this));
    }

    @Override
    public void onAdLoaded() {
        // This only logs. The posted success waits for onVideoDownloadSuccess, once the video is
        // cached.
        Logger.info("BDSDK", "loadRewardVideo-onAdLoaded-cache");
    }

    /**
     * 展示成功
     */
    @Override
    public void onAdShow() {
        Logger.info("BDSDK", "loadRewardVideo-onAdShow-cache");
        // The show reaches the video listener directly here, not through mainHandler, and
        // RewardShowRunnable is posted afterwards.
        if (owner.videoListener != null) {
            owner.videoListener.onShow(AdApi.encrypt(requestId));
        }
        owner.mainHandler.post(new RewardShowRunnable(this));
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onAdFailed(String errMsg) {
        Logger.error("BDSDK", "loadRewardVideo-onAdFailed-cache code:BD" + errMsg);
        owner.requestErrorLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getRewardAdType(), errMsg);
        // As with a download failure, a timed-out load is reported and then dropped without
        // posting.
        if (owner.timedOut) {
            Logger.info("BDSDK", "loadRewardVideo-onAdLoaded 百度广告已超时");
            return;
        }
        owner.mainHandler.post(new RewardFailRunnable(this));
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClick() {
        Logger.info("BDSDK", "loadRewardVideo-onAdClick-cache");
        owner.clickTrackLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getRewardAdType());
        // Unlike the load callbacks, a click has no timedOut check and is always posted.
        owner.mainHandler.post(new BaiduRewardClickRunnable(this));
    }

    /**
     * 激励有效播放则回调此方法
     */
    @Override
    public void onRewardVerify(boolean b) {
        Logger.info("BDSDK", "loadRewardVideo-onRewardVerify-cache b=" + b);
        // Nothing is verified or posted unless b reports a valid play. Server verification then
        // runs when isServiceReward is set, and the user's onReward is posted.
        if (!b) {
            return;
        }
        if (BaseSdk.isServiceReward) {
            Logger.info("BDSDK", "loadRewardVideo-onRewardVerify-cache 服务器验证");
            // Passes the application context of the stored context, along with the user id,
            // request id, app key and position id.
            AdApi.verifyServerReward(context.getApplicationContext(), BaseSdk.userId, requestId, AdConstants.appKey, posId);
        }
        owner.mainHandler.post(new RewardVerifyRunnable(this));
    }

    /**
     * 用户跳过视频播放, v参数代表误差时间
     */
    @Override
    public void onAdSkip(float v) {
        Logger.info("BDSDK", "loadRewardVideo-onAdSkip-cache v=" + v);
        // A skip is only tracked, with this listener's key, request id and position id. Nothing is
        // posted, so the user's listener hears nothing of the skip.
        AdApi.trackEvent("http://track.ads-platform.example/track/event/skip", key, context, requestId, posId, 4, "baidu", BaseSdk.userId);
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdClose(float v) {
        Logger.info("BDSDK", "loadRewardVideo-onAdClose-cache v=" + v);
        owner.closeTrackLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getRewardAdType());
        // BaiduRewardCloseRunnable finishes by calling removerListener on the owner.
        owner.mainHandler.post(new BaiduRewardCloseRunnable(this));
    }

    /**
     * 广告播放完成
     */
    @Override
    public void playCompletion() {
        Logger.info("BDSDK", "loadRewardVideo-playCompletion-cache");
        // Completion is posted without any report upload.
        owner.mainHandler.post(new RewardEndRunnable(this));
    }
}
