/*
 * Listens to one unified interstitial request made through the manager's interstitialAD and covers
 * both loading and display. On receive it may set the bidding price and uploads a success log.
 * Unless the manager has timed out, it then sets a download confirm handler and hands a CacheData
 * to the cache listener. On no-ad it uploads an error and, unless timed out, reports the failure
 * and removes the manager's listener. Opening, clicking and closing are tracked with the
 * interstitial type and forwarded to the manager's current listener on the main-thread handler;
 * closing also closes and destroys the ad.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.ad.CacheData;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;
import com.od.util.DownloadConfirmHandler;
import com.od.log.Logger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 插屏广告2.0请求监听类
 */
public class InterstitialAdListener2 implements UnifiedInterstitialADListener {

    /**
     * Shared manager. Its interstitialAD, listener, timedOut flag and mainHandler are read when
     * each callback runs, not captured at construction.
     */
    public final TencentAdLoader adManager;
    public final SortBean sortBean;
    public final Activity activity;
    public final String posId;
    public final AdLoadCacheListener cacheListener;

    public InterstitialAdListener2(TencentAdLoader adManager, SortBean sortBean, Activity activity, String posId, AdLoadCacheListener cacheListener) {
        this.adManager = adManager;
        this.sortBean = sortBean;
        this.activity = activity;
        this.posId = posId;
        this.cacheListener = cacheListener;
    }

    @Override
    public void onADReceive() {
        Logger.e("TencentSDK", "loadInsert-onADReceive");
        // For bidding slots the loaded ad's eCPM is stored with setPrice before the success upload
        // and before getPrice is read for the CacheData.
        if (sortBean.isBidding()) {
            final int ecpm = adManager.interstitialAD.getECPM();
            sortBean.setPrice(ecpm);
        }

        // Uploaded before the timeout check, so an ad that arrives late is still logged as a
        // successful request.
        adManager.requestSuccessLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", BaseSdk.userId, sortBean, adManager.getInsertAdType());

        if (adManager.timedOut) {
            LogHelper.log(LogHelper.start("广点通插屏广告超时 sortBean="), sortBean, "TencentSDK");
            return;
        }

        // Set only when the result will actually be delivered.
        adManager.interstitialAD.setDownloadConfirmListener(new DownloadConfirmHandler());

        // Built on the callback thread; only the delivery to the cache listener is posted to the
        // main thread.
        final CacheData cacheData = new CacheData(adManager, adManager.interstitialAD, "guangdiantong", sortBean.getRequestId(), sortBean.getKey(), sortBean.getPrice(), sortBean.isBidding());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cacheListener.onSuccess(cacheData);
            }
        });

    }

    @Override
    public void onVideoCached() {
        Logger.e("TencentSDK", "loadInsert-onVideoCached");
    }

    @Override
    public void onNoAD(final AdError error) {
        Logger.trace("TencentSDK", LogHelper.start("loadInsert-onNoAD 广告位id=").append(sortBean.getKey()).append("---code:A ").append(error.getErrorCode()).append("---message:").append(error.getErrorMsg()).toString());
        // The no-ad result is always uploaded with its error code as a string, even when the
        // timeout check below drops it.
        adManager.requestErrorLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", BaseSdk.userId, sortBean, adManager.getInsertAdType(), String.valueOf(error.getErrorCode()));

        if (adManager.timedOut) {
            LogHelper.log(LogHelper.start("广点通插屏广告超时 sortBean="), sortBean, "TencentSDK");
            return;
        }

        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // onFail comes before removerListener, so the cache listener hears of the failure
                // before the manager drops its listener.
                cacheListener.onFail(sortBean.getRequestId(), sortBean.getKey());
                adManager.removerListener();
            }
        });
    }

    @Override
    public void onADExposure() {
        // Exposure is only logged; impressions are tracked in onADOpened instead.
        Logger.e("TencentSDK", "loadInsert-onADExposure");
    }

    @Override
    public void onADClicked() {
        Logger.e("TencentSDK", "loadInsert-onADClicked");
        adManager.clickTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read from the manager when the runnable runs, so it may be null
                // by then and is checked.
                if (adManager.listener != null) {
                    adManager.listener.onClick();
                }
            }
        });
    }

    @Override
    public void onADLeftApplication() {
        Logger.e("TencentSDK", "loadInsert-onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Logger.e("TencentSDK", "loadInsert-onADOpened");
        adManager.impTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adManager.listener != null) {
                    adManager.listener.onShow();
                }
            }
        });

    }

    @Override
    public void onADClosed() {
        Logger.e("TencentSDK", "loadInsert-onADClosed");
        adManager.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "guangdiantong", BaseSdk.userId, sortBean, adManager.getInsertAdType());
        adManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adManager.listener != null) {
                    adManager.listener.onClose();
                }
                // After the listener is told, the ad is closed and destroyed and the manager's
                // listener is removed, so this interstitialAD is finished with.
                adManager.interstitialAD.close();
                adManager.interstitialAD.destroy();
                adManager.removerListener();
            }
        });

    }

    @Override
    public void onRenderSuccess() {
        // Render success and failure are only logged; neither affects caching or the listener.
        Logger.e("TencentSDK", "loadInsert-onRenderSuccess");
    }

    @Override
    public void onRenderFail() {
        Logger.e("TencentSDK", "loadInsert-onRenderFail");
    }
}
