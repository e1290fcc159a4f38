/*
 * Bridges OpenDsp banner callbacks to the caller's OSETListener and to the OpenDspAdapter's
 * tracking uploads, each tagged with posId, the adapter's platformName and the banner ad type.
 * Click and close tracking is uploaded on the callback thread before the listener notice is posted
 * to the UI thread, while the failure and show work runs entirely inside the posted task. Both
 * listener and loadListener may be null and are checked before use.
 */
package com.selnezo.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.kc.openset.sdk.dsp.util.ODListener;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class BannerListener implements ODListener {
    public final OpenDspAdapter adManager;
    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final OSETListener listener;
    public final String adId;
    public final SDKItemLoadListener loadListener;

    public BannerListener(OpenDspAdapter adManager, Activity activity, String posId, SortBean sortBean, OSETListener listener, String adId, SDKItemLoadListener loadListener) {
        this.adManager = adManager;
        this.activity = activity;
        this.posId = posId;
        this.sortBean = sortBean;
        this.listener = listener;
        this.adId = adId;
        this.loadListener = loadListener;
    }

    @Override
    public void onClick() {
        Logger.e("OpenDspSDK", "showBanner-onClick");
        // Uploaded before the UI post, so the click is tracked even when listener is null.
        adManager.clickTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getBannerAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public void onClose() {
        Logger.e("OpenDspSDK", "showBanner-onClose");
        adManager.closeTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getBannerAdType());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Left empty: a request is recorded as successful only in onShow, not when loading completes.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adManager.requestErrorLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getBannerAdType(), String.valueOf(code));
                LogHelper.logAppend(LogHelper.newBuilder("showBanner-onNo 广告位id=").append(adId).append("---code:S ").append(code).append("---message:"), message, "OpenDspSDK");
                if (loadListener != null) {
                    loadListener.onerror();
                }
            }
        });
    }

    @Override
    public void onShow() {
        Logger.e("OpenDspSDK", "showBanner-onShow");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request success and impression are uploaded together, success first; the success
                // upload receives the Activity itself rather than the application context.
                adManager.requestSuccessLogUpLoad(activity, posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getBannerAdType());
                adManager.impTrackLogUpLoad(activity.getApplicationContext(), posId, adManager.platformName, BaseSdk.userId, sortBean, adManager.getBannerAdType());
                if (null != listener) {
                    listener.onShow();
                }
            }
        });
    }
}
