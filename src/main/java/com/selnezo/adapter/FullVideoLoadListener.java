/*
 * Receives the outcome of a full-screen video ad request and reports it to the cache listener.
 * Success and failure both upload a request log first and then check the manager's timedOut flag;
 * once it is set, the result is dropped and the cache listener hears nothing. On load, the
 * manager's current OSETListener is bound to the ad, and the ad is wrapped in CacheData with the
 * request id, key, price and bidding flag from the SortBean. On error, the failure is passed on
 * and the manager's listener is removed.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class FullVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final ChuanshanjiaSdk adManager;
    public final SortBean sortBean;
    public final Context context;
    public final String posId;
    public final AdLoadCacheListener cacheListener;

    public FullVideoLoadListener(ChuanshanjiaSdk adManager, SortBean sortBean, Context context, String posId, AdLoadCacheListener cacheListener) {
        this.adManager = adManager;
        this.sortBean = sortBean;
        this.context = context;
        this.posId = posId;
        this.cacheListener = cacheListener;
    }

    @Override
    public void onError(int code, String message) {
        // The whole error path, logging and upload included, runs on the main thread.
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogHelper.log(LogHelper.start("showFullVideo-onError 广告位id=").append(sortBean.getKey()).append("---code:B ").append(code).append("---message:B"), message, "TTSDK");
                adManager.requestErrorLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, adManager.getInsertAdType(), String.valueOf(code));
                // A request that already timed out still gets its error logged and uploaded, but
                // the cache listener gets no onFail.
                if (adManager.timedOut) {
                    Logger.e("TTSDK", "穿山甲插屏广告超时");
                    return;
                }
                cacheListener.onFail(sortBean.getRequestId(), sortBean.getKey());
                // Called only after onFail, so the cache listener is told of the failure before
                // the manager drops its listener.
                adManager.removerListener();
            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.e("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
        Logger.e("TTSDK", "showFullVideo-onFullScreenVideoAdLoad");
        adManager.requestSuccessLogUpLoad(context, posId, "chuanshanjia", BaseSdk.userId, sortBean, adManager.getFullVideoAdType());
        // Checked on the callback thread before posting, so a late ad is neither bound nor cached.
        if (adManager.timedOut) {
            Logger.e("TTSDK", "穿山甲插屏广告超时");
            return;
        }

        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sortBean.getRequestId();
                sortBean.getKey();
                //绑定广告监听
                adManager.bindFullScreenListener(context, posId, ad, adManager.listener, sortBean);
                //广告加载结束回调
                CacheData cacheData = new CacheData(adManager, ad, "chuanshanjia", sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), sortBean.isBidding());
                // Delivered after bindFullScreenListener has run, within the same main-thread
                // runnable.
                cacheListener.onSuccess(cacheData);
            }
        });
    }

    /**
     * Both cached callbacks only log; the ad is delivered from onFullScreenVideoAdLoad.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Logger.e("TTSDK", "showFullVideo-onFullScreenVideoCached");
    }
}
