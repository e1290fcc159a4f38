/*
 * Wraps the WindMill SDK interstitial ad for this ad pipeline. The public constructor only stores
 * the activity, AdModel and callback. create() builds the SDK ad object once and attaches
 * adListener, then load() asks the SDK to fetch the ad. Results arrive asynchronously in the
 * listener, which writes status, events and errors into the shared AdModel and forwards click,
 * close and show to the callback. Display is triggered from the load-success handler, not from
 * show(), and load() records a null-object error unless create() ran first.
 */
package com.ads.sdk.channel.windmill.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

public class WindMillInterstitial extends AdBase<WindMillInterstitial> {

    /**
     * Stays null until create() runs; load() treats a null value as an error instead of building
     * the object itself.
     */
    private WMInterstitialAd interstitialAd;

    private Activity activity;
    private AdModel adModel;
    private String placementId = "";
    private String extra = "";
    private InterstitialCallback callback;

    private WindMillInterstitial() {
    }

    @Override
    public WindMillInterstitial show() {
        return this;
    }

    @Override
    public WindMillInterstitial load() {
        // TextUtils.isEmpty rejects both null and "" ids, so either case marks the model
        // LOAD_ERROR and no request or onRequest callback happens.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            // A null ad object here means create() was not called before load().
            if (interstitialAd != null) {
                try {
                    // onRequest is sent before loadAd, so the callback sees the request even when
                    // loadAd then throws.
                    if (callback != null) {
                        callback.onRequest(adModel);
                    }
                    interstitialAd.loadAd();
                } catch (Exception e) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                }
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        // Returns this on every path; callers learn the outcome from the AdModel status, which the
        // listener may update later.
        return this;
    }

    @Override
    public WindMillInterstitial create() {
        // The null check makes repeated create() calls reuse the first ad object, so only one SDK
        // request object exists per instance.
        if (interstitialAd == null) {
            // The request is keyed by the AdModel's ad id, not by the placementId field.
            WMInterstitialAdRequest adServerOption = new WMInterstitialAdRequest(adModel.getAdId(), "0", null);
            interstitialAd = new WMInterstitialAd(activity, adServerOption);
            // The listener is attached before load() starts the request, so the load result
            // reaches it.
            interstitialAd.setInterstitialAdListener(adListener);
        }
        return this;
    }

    /**
     * No SDK object is made here; create() must follow before load().
     */
    public WindMillInterstitial(Activity activity, String placementId, String extra, AdModel adModel, InterstitialCallback mInterstitialCallback) {
        this.activity = activity;
        this.placementId = placementId;
        this.extra = extra;
        this.adModel = adModel;
        this.callback = mInterstitialCallback;
    }

    /**
     * Initialized with the instance, so it is already non-null when create() attaches it; each
     * handler reads the outer adModel and callback.
     */
    private final WMInterstitialAdListener adListener = new WMInterstitialAdListener() {

        @Override
        public void onInterstitialAdClicked(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClicked");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onInterstitialAdClosed(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClosed");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The ErrorInfo keeps the SDK's own error code, while the log entry below uses a fixed
            // code with the SDK code only in its text.
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", windMillError.getErrorCode(), String.format("onInterstitialAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
        }

        @Override
        public void onInterstitialAdLoadSuccess(String s) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdLoadSuccess");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // The inherited adConfigHolder gates display: when it is not valid, the status stays
            // LOADED and nothing is shown or reported to the callback.
            if (adConfigHolder.isValid()) {
                // Load success alone does not prove the ad can be shown; if isReady() is false,
                // the LOADED status just set is replaced by LOAD_ERROR.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.show(activity, null);
                } else {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                    AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                }
            }
        }

        @Override
        public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPlayEnd");
        }

        @Override
        public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
            // A playback failure also sets LOAD_ERROR, overwriting the LOADED status of an ad that
            // already finished loading.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", windMillError.getErrorCode(), String.format("onInterstitialAdPlayError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onInterstitialAdPlayError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
        }

        @Override
        public void onInterstitialAdPlayStart(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPlayStart");
            // onShow reaches the callback when playback starts, not when show(activity, null) is
            // called.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) {
                callback.onShow(adModel);
            }
        }
    };
}
