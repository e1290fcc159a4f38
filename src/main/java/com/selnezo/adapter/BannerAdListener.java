/*
 * Receives banner ad callbacks and records close, click and impression events through the shared
 * service's tracking uploads. Each of those events is then forwarded to the app's OSETListener
 * through the service's main-thread handler. All state comes in through the constructor and is
 * kept in final fields. A show failure goes to the load listener instead of the app listener.
 * Closing clears the container, notifies the listener and destroys the banner ad, so no further
 * use of that ad is expected after onAdClosed.
 */
package com.selnezo.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.ad.SortBean;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.sdk.BaseSdk;
import com.od.util.LogHelper;
import com.od.log.Logger;

public class BannerAdListener implements GMBannerAdListener {

    public final GroMoreSdk service;
    public final Activity activity;
    public final String posId;
    public final SortBean sortBean;
    public final ViewGroup container;
    public final OSETListener listener;
    /**
     * The banner whose callbacks arrive here; it is destroyed in onAdClosed after the listener is
     * told.
     */
    public final GMBannerAd bannerAd;
    public final SDKItemLoadListener loadListener;

    public BannerAdListener(GroMoreSdk service, Activity activity, String posId, SortBean sortBean, ViewGroup container, OSETListener listener, GMBannerAd bannerAd, SDKItemLoadListener loadListener) {
        this.service = service;
        this.activity = activity;
        this.posId = posId;
        this.sortBean = sortBean;
        this.container = container;
        this.listener = listener;
        this.bannerAd = bannerAd;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLeftApplication() {
        Logger.trace("GroMoreSDK", "bindBannerListener-onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        Logger.trace("GroMoreSDK", "bindBannerListener-onAdOpened");
    }

    @Override
    public void onAdClosed() {
        Logger.trace("GroMoreSDK", "bindBannerListener-onAdClosed");
        // Tracking runs on the callback thread before any UI work is posted, using the application
        // context rather than the activity.
        service.closeTrackLogUpLoad(activity.getApplicationContext(), posId, "gromore", BaseSdk.userId, sortBean, service.getBannerAdType());
        // View removal and the listener call need the main thread. Posting them in one runnable
        // keeps the order fixed: views cleared, listener told, ad destroyed.
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //关闭bannerAd
                container.removeAllViews();
                // The app listener is optional, so each forward checks for null, while tracking
                // always runs.
                if (listener != null)
                    listener.onClose();

                // Destroyed last, so the listener is told of the close before the ad object is
                // released.
                bannerAd.destroy();
            }
        });
    }

    @Override
    public void onAdClicked() {
        Logger.trace("GroMoreSDK", "bindBannerListener-onAdClicked");
        service.clickTrackLogUpLoad(activity.getApplicationContext(), posId, "gromore", BaseSdk.userId, sortBean, service.getBannerAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onClick();
            }
        });
    }

    @Override
    public void onAdShow() {
        Logger.trace("GroMoreSDK", "bindBannerListener-onAdShow");
        service.impTrackLogUpLoad(activity.getApplicationContext(), posId, "gromore", BaseSdk.userId, sortBean, service.getBannerAdType());
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onShow();
            }
        });
    }

    @Override
    public void onAdShowFail(final AdError error) {
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogHelper.log(LogHelper.start("bindBannerListener-onAdShowFail---code:G ").append(error.code).append("---message--"), error.message, "GroMoreSDK");
                // A show failure is neither tracked nor sent to the OSETListener; only the load
                // listener's onerror is called, on the main thread.
                loadListener.onerror();
            }
        });
    }
}
