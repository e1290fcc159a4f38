/*
 * Handles the Baidu splash callbacks for one load on behalf of BaiduSdk. Every callback logs.
 * Load, fail, present, click and dismiss also upload a report through the owner before anything
 * reaches the user. Once the owner's timedOut flag is set, load success and failure stop after
 * their report. Otherwise they, like the later events, are posted to the owner's mainHandler as
 * runnables that read this listener's fields.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.log.Logger;
import com.od.util.LogHelper;

public class BaiduSplashListener implements SplashInteractionListener {
    public final BaiduSdk owner;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;
    public final String requestId;
    public final String key;
    public final AdLoadCacheListener listener;

    /**
     * The tag is kept as posId, which every report upload uses.
     */
    public BaiduSplashListener(BaiduSdk baiduSdk, Context context, String tag, SortBean bean, String requestId, String key, AdLoadCacheListener adLoadCacheListener) {
        owner = baiduSdk;
        this.context = context;
        posId = tag;
        sortBean = bean;
        this.requestId = requestId;
        this.key = key;
        listener = adLoadCacheListener;
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onADLoaded() {
        Logger.info("BDSDK", "loadSplash-onADLoaded");
        // 上报加载成功
        owner.requestSuccessLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getSplashAdType());
        // A splash that loads after the owner timed out is still reported as a success but is
        // never posted.
        if (owner.timedOut) {
            Logger.info("BDSDK", "百度开屏广告已超时");
            return;
        }
        // Wraps the owner's splashAd together with the sort bean's price and bidding flag, under
        // this request id and key, so SplashLoadRunnable gets the loaded ad along with its
        // pricing.
        CacheData cacheData = new CacheData(owner, owner.splashAd, "baidu", requestId, key,
                sortBean.getPrice(), sortBean.isBidding());
        owner.mainHandler.post(new SplashLoadRunnable(this, cacheData));
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onAdFailed(String errMsg) {
        // 上报加载失败
        owner.requestErrorLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getSplashAdType(), errMsg);
        Logger.error("BDSDK", LogHelper.newBuilder("loadSplash-onAdFailed广告位id=").append(key).append("---code:BD").append(errMsg).toString());
        // Follows the same timeout rule as onADLoaded: the failure is reported, then dropped.
        if (owner.timedOut) {
            Logger.info("BDSDK", "百度开屏广告已超时");
            return;
        }
        owner.mainHandler.post(new BaiduSplashFailRunnable(this));
    }

    /**
     * 广告展示成功
     * 注意这个接口是"广告展示成功"的回调
     */
    @Override
    public void onAdPresent() {
        Logger.info("BDSDK", "loadSplash-onAdPresent");
        //上报曝光
        owner.impTrackLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getSplashAdType());
        // 回调给用户
        owner.mainHandler.post(new SplashPresentRunnable(this));
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClick() {
        Logger.info("BDSDK", "loadSplash-onAdClick");
        // 上报点击
        owner.clickTrackLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getSplashAdType());
        // 回调给用户
        owner.mainHandler.post(new BaiduSplashClickRunnable(this));
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdDismissed() {
        Logger.info("BDSDK", "loadSplash-onAdDismissed");
        // 上报关闭
        owner.closeTrackLogUpLoad(context, posId, "baidu", BaseSdk.userId, sortBean, owner.getSplashAdType());
        // 回调给用户
        owner.mainHandler.post(new SplashDismissRunnable(this));
    }

    /**
     * 广告加载为广告数据源时回调，此时广告预资源已下载完成
     */
    @Override
    public void onAdCacheSuccess() {
        // This and onAdCacheFailed only log. The load outcome comes from onADLoaded and
        // onAdFailed.
        Logger.info("BDSDK", "loadSplash-onAdCacheSuccess");
    }

    /**
     * 广告加载为广告数据源时回调，此时广告预资源已下载失败
     */
    @Override
    public void onAdCacheFailed() {
        Logger.info("BDSDK", "loadSplash-onAdCacheFailed");
    }

    @Override
    public void onLpClosed() {
        // A landing page close only logs; nothing is reported or posted.
        Logger.info("BDSDK", "loadSplash-onLpClosed");
    }

}
