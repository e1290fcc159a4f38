/*
 * Bridges GroMore splash callbacks to the GroMoreSdk service's splash listener. Each callback
 * logs, uploads a tracking record through the service with this instance's context, placement id
 * and sort bean, then posts a task to the service's mainHandler. The posted task reads
 * service.listener only when it runs and skips the call if it is null then. Show failure, dismiss
 * and skip end with removerListener, while click and show leave the listener in place.
 */
package com.selnezo.adapter;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class GroMoreSplashListener implements GMSplashAdListener {
    public final GroMoreSdk service;
    public final Context context;
    public final String posId;
    public final SortBean sortBean;

    public GroMoreSplashListener(GroMoreSdk service, Context context, String posId, SortBean sortBean) {
        this.service = service;
        this.context = context;
        this.posId = posId;
        this.sortBean = sortBean;
    }

    @Override
    public void onAdClicked() {
        Logger.trace("GroMoreSDK", "bindSplashListener-onAdClicked");
        service.clickTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, service.getSplashAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, not when the callback arrives,
                // so a listener cleared in between is not called.
                if (service.listener != null) {
                    service.listener.onClick();
                }

            }
        });
    }

    @Override
    public void onAdShow() {
        Logger.trace("GroMoreSDK", "bindSplashListener-onAdShow");
        service.impTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, service.getSplashAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.listener != null) {
                    service.listener.onShow();
                }
            }
        });
    }

    @Override
    public void onAdShowFail(final AdError error) {
        LogHelper.log(LogHelper.start("bindSplashListener-onAdShowFail---code:G=").append(error.code).append("-message="), error.message, "GroMoreSDK");
        // A show failure is tracked as a request error; the int code is sent as its decimal
        // string, so code 5 becomes "5".
        service.requestErrorLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, service.getSplashAdType(), String.valueOf(error.code));
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.listener != null) {
                    service.listener.onError(String.valueOf(error.code), error.message);
                }
                // Placed after the listener call so the error is heard before cleanup, and outside
                // the null check so cleanup runs even with no listener set.
                service.removerListener();
            }
        });
    }

    @Override
    public void onAdDismiss() {
        Logger.trace("GroMoreSDK", "bindSplashListener-onAdDismiss");
        service.closeTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, service.getSplashAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.listener != null) {
                    service.listener.onClose();
                }
                service.removerListener();
            }
        });
    }


    @Override
    public void onAdSkip() {
        Logger.trace("GroMoreSDK", "bindSplashListener-onAdSkip");
        // A skip is tracked and reported the same way as a dismiss: a close upload, then onClose
        // if a listener is set, then removerListener.
        service.closeTrackLogUpLoad(context, posId, "gromore", BaseSdk.userId, sortBean, service.getSplashAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.listener != null) {
                    service.listener.onClose();
                }
                service.removerListener();
            }
        });
    }
}
