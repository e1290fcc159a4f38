/*
 * Handles express interstitial callbacks from the com.baidu.mobads SDK for one BaiduSdk load,
 * reporting events to tracking uploads and forwarding results on the adapter's mainHandler. Load
 * outcomes (onADLoaded, onAdFailed, onNoAd) go to the AdLoadCacheListener given at construction
 * and are suppressed after their upload once the adapter's timedOut flag is set. Exposure, click
 * and close go to the adapter's current OSETListener, read from adapter.listener. Close and the
 * failure paths end with adapter.removerListener(). The remaining callbacks only log.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class InterstitialListener implements ExpressInterstitialListener {

    public final BaiduSdk adapter;
    public final Context context;
    public final String adId;
    public final SortBean sortBean;
    public final ExpressInterstitialAd expressAd;
    public final AdLoadCacheListener loadListener;

    public InterstitialListener(BaiduSdk adapter, Context context, String adId, SortBean sortBean, ExpressInterstitialAd expressAd, AdLoadCacheListener loadListener) {


        this.adapter = adapter;
        this.context = context;
        this.adId = adId;
        this.sortBean = sortBean;
        this.expressAd = expressAd;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdCacheSuccess() {
        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onAdCacheFailed() {
        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onLpClosed() {
        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onAdFailed(int i, String s) {


        // Logs the SortBean key, the error code and the message. The code appears with a "BD"
        // prefix in the log text, while the upload below sends the bare number.
        LogHelper.appendAndLog(LogHelper.newBuilder("showInsert-onAdFailed 广告位id=").append(sortBean.getKey()).append("---code:BD")
                .append(i).append("---message:"), s, "BDSDK");

        adapter.requestErrorLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType(), String.valueOf(i));

        // Past the timeout, the error upload has already happened, but the loadListener is not
        // told and removerListener is not called from this path.
        if (adapter.timedOut) {
            LogHelper.appendAndLog(LogHelper.newBuilder("百度插屏广告超时 sortBean="), sortBean, "BDSDK");
            return;
        }

        adapter.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // The null check sits inside the posted task, so removerListener still runs when
                // no loadListener was given. onNoAd differs on this point.
                if (loadListener != null) {
                    loadListener.onFail(sortBean.getRequestId(), sortBean.getKey());
                }

                adapter.removerListener();
            }
        });


    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onVideoDownloadFailed() {
        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    @Override
    public void onADLoaded() {
        Logger.e("BDSDK", "showInsert-onADLoaded");

        adapter.requestSuccessLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType());

        // As in the failure paths, a load that arrives after the timeout is uploaded as a success
        // but never reaches the loadListener.
        if (adapter.timedOut) {
            LogHelper.appendAndLog(LogHelper.newBuilder("百度插屏广告超时 sortBean="), sortBean, "BDSDK");
            return;
        }

        adapter.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Built inside the posted task from the expressAd captured at construction and the
                // SortBean's request id, key, price and bidding flag.
                CacheData cacheData = new CacheData(adapter, expressAd, "baidu",
                        sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), sortBean.isBidding());

                // Success assumes a non-null loadListener; only the failure paths check it.
                loadListener.onSuccess(cacheData);

            }
        });

    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposed() {


        Logger.e("BDSDK", "showInsert-onADExposed");

        adapter.impTrackLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType());

        // No task is posted when no OSETListener is set at callback time. The impression upload
        // above happens either way.
        if (adapter.listener != null) {

            adapter.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    adapter.listener.onShow();

                }
            });
        }


    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdClick() {


        Logger.e("BDSDK", "showInsert-onAdClick");

        adapter.clickTrackLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType());

        if (adapter.listener != null) {
            adapter.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.listener.onClick();
                }
            });
        }
    }

    /**
     * 广告展示失败回调
     */
    @Override
    public void onADExposureFailed() {


        Logger.e("BDSDK", "showInsert-onADExposureFailed");
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdClose() {


        Logger.e("BDSDK", "showInsert-onAdClose");

        adapter.closeTrackLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType());


        adapter.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Read into a local inside the task so that the null check and the call see the
                // same reference. removerListener then runs even when no listener was set.
                OSETListener listener = adapter.listener;

                if (null != listener) {
                    listener.onClose();
                }

                adapter.removerListener();

            }
        });


    }

    @Override
    public void onNoAd(int i, String s) {

        LogHelper.appendAndLog(LogHelper.newBuilder("showInsert-onNoAd 广告位id=").append(sortBean.getKey()).append("---code:BD")
                .append(i).append("---message:"), s, "BDSDK");
        adapter.requestErrorLogUpLoad(context, adId, "baidu", BaseSdk.userId, sortBean, adapter.getInsertAdType(), String.valueOf(i));

        if (adapter.timedOut) {
            LogHelper.appendAndLog(LogHelper.newBuilder("百度插屏广告超时 sortBean="), sortBean, "BDSDK");
            return;
        }

        // Unlike onAdFailed, the null check is outside the task, so neither onFail nor
        // removerListener happens when loadListener is null.
        if (loadListener != null) {

            adapter.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    loadListener.onFail(sortBean.getRequestId(), sortBean.getKey());

                    adapter.removerListener();
                }
            });
        }


    }
}
