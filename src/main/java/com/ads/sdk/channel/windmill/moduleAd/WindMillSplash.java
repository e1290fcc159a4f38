/*
 * Wraps the WindMill SDK splash ad, rendering it into a caller-supplied ViewGroup. create() builds
 * the SDK splash object once, passing splashListener to its constructor. load() fetches the ad
 * with loadAdOnly, and onSplashAdSuccessLoad shows it in the container when adConfigHolder is
 * valid; show() itself does nothing. Listener handlers record events and status on the shared
 * AdModel and forward show, load, click and close to the callback, and the container is cleared on
 * close.
 */
package com.ads.sdk.channel.windmill.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

public class WindMillSplash extends AdBase<WindMillSplash> {

    private Activity activity;
    private AdModel adModel;
    private ViewGroup container;
    private String placementId = "";
    private String tag = "";
    private SplashCallback callback;
    private WMSplashAd splashAd;

    private WindMillSplash() {
    }

    @Override
    public WindMillSplash show() {
        return this;
    }

    @Override
    public WindMillSplash load() {
        // An empty or null id returns early, so neither onRequest nor the SDK request happens.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            return this;
        }
        if (splashAd != null) {
            if (callback != null) {
                callback.onRequest(adModel);
            }
            // loadAdOnly fetches without displaying; display follows in onSplashAdSuccessLoad via
            // showAd(container).
            splashAd.loadAdOnly();
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
        }
        return this;
    }

    @Override
    public WindMillSplash create() {
        // The listener goes into the constructor, so no separate setter call is needed, and the
        // null check keeps one SDK object per instance.
        if (splashAd == null) {
            WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(adModel.getAdId(), "0", null);
            splashAd = new WMSplashAd(activity, splashAdRequest, splashListener);
        }
        return this;
    }

    /**
     * container is where showAd renders the splash; the close handler null-checks it before
     * clearing it.
     */
    public WindMillSplash(Activity activity, String placementId, ViewGroup container, String tag, AdModel adModel, SplashCallback mSplashCallback) {
        this.placementId = placementId;
        this.activity = activity;
        this.container = container;
        this.tag = tag;
        this.adModel = adModel;
        this.callback = mSplashCallback;
    }

    private final WMSplashAdListener splashListener = new WMSplashAdListener() {

        @Override
        public void onSplashAdSuccessPresent(AdInfo adInfo) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onSplashAdShow");
            if (callback != null) {
                callback.onShow(adModel);
            }

        }

        @Override
        public void onSplashAdSuccessLoad(String s) {
            // When valid, onLoaded reaches the callback before showAd is called; when not valid,
            // the ad is still marked LOADED below but is neither reported nor shown.
            if (adConfigHolder.isValid()) {
                if (callback != null) {
                    callback.onLoaded(adModel);
                }
                if (splashAd != null) {
                    splashAd.showAd(container);
                }
            }
            // Runs after the show attempt, so code running inside onLoaded does not yet see LOADED
            // on the model.
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
        }

        @Override
        public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The ErrorInfo keeps the SDK's error code and raw message, without the formatted
            // prefix used in the log.
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", windMillError.getErrorCode(), windMillError.getMessage()));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onAdShowError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
        }

        @Override
        public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
            AdLog.info(adModel.getChannelId() + " onSplashAdClose");
            if (container != null) {
                // Removes the splash views so the container is empty before onClose reaches the
                // callback.
                container.removeAllViews();
            }
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onSplashAdClicked(AdInfo adInfo) {
            AdLog.info(adModel.getChannelId() + " onAdClicked");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }
    };

}
