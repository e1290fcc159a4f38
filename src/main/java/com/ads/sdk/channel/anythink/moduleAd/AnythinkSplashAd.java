/*
 * Wraps an ATSplashAd so one AdModel entry can be requested and shown as a splash ad, writing load
 * outcomes and exposure into that model's status, error and event list. The caller builds it with
 * the six-argument constructor, then calls create(), which instantiates the ad by reflection, and
 * then load(), which attaches the source-status listener and starts the request. Results arrive
 * through splashListener: onAdLoaded shows the ad in the stored container and forwards lifecycle
 * steps to the SplashCallback, while failures set LOAD_ERROR or LOAD_TIME_OUT. Calling load()
 * before a successful create() only records an error.
 */
package com.ads.sdk.channel.anythink.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.ATSplashExListener;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SdkError;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class AnythinkSplashAd extends AdBase<AnythinkSplashAd> {
    private String placementId = "";
    private String sceneId = "";
    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    private AdModel adModel;
    private SplashCallback listener;
    private Context context;
    /**
     * Logs each per-source attempt, bidding and fill stage at warn level; it changes nothing in
     * adModel, so the model's status is driven only by splashListener.
     */
    private final ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceAttempt");
        }

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceBiddingAttempt");
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceBiddingFail");
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceBiddingFilled");
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceLoadFail");

        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdSourceLoadFilled");
        }
    };
    /**
     * Drives adModel's status and events from the ad's lifecycle and forwards load, show, click
     * and dismiss to listener, which may be null and is checked each time.
     */
    private final ATSplashExListener splashListener = new ATSplashExListener() {
        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            AdLog.info("[" + adModel.getChannelName() + "] onDeeplinkCallback");
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            AdLog.info("[" + adModel.getChannelName() + "] onDownloadConfirm");
        }

        @Override
        public void onNoAdError(AdError adError) {
            AdLog.warn("[" + adModel.getChannelName() + "] onNoAdError");
            // A failed fill and a timeout both append a StatusEvent with code 5, but this path
            // sets LOAD_ERROR while onAdLoadTimeout sets LOAD_TIME_OUT.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500069777, adError.getCode() + " on ad error " + adError.getFullErrorInfo()));
            AdLog.error(new SdkError(500069777, adModel.getChannelName() + adError.getCode() + " on ad error " + adError.getFullErrorInfo()));
        }

        @Override
        public void onAdLoadTimeout() {
            AdLog.warn("[" + adModel.getChannelName() + "] onAdLoadTimeout");
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_TIME_OUT);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500069777, "onAdLoadTimeout"));
            AdLog.error(new SdkError(500069777, adModel.getChannelName() + " onAdLoadTimeout"));
        }

        @Override
        public void onAdLoaded(boolean b) {
            adModel.setStatus(AdStatus.LOADED);
            AdLog.info("[" + adModel.getChannelName() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Nothing happens past this point unless the inherited callback agrees to show; the ad
            // is then shown only if isAdReady() is true, yet onLoaded still reaches the listener
            // when it is not ready.
            if (callback.shouldShow()) {
                if (splashAd.isAdReady()) {
                    splashAd.show(activity, container);
                }
                if (listener != null) {
                    listener.onLoaded(adModel);
                }
            }
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            AdLog.info("[" + adModel.getChannelName() + "] onAdShow");
            // Exposure appends a StatusEvent with code 2 before notifying the listener; clicks and
            // dismissals below record no event.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onShow(adModel);
            }
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            AdLog.info("[" + adModel.getChannelName() + "] onAdClick");
            if (listener != null) {
                listener.onClick(adModel);
            }
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            AdLog.info("[" + adModel.getChannelName() + "] onAdDismiss");
            if (listener != null) {
                listener.onDismiss(adModel);
            }
        }
    };

    /**
     * Kept private so no instance exists without the AdModel that every callback and method
     * dereferences.
     */
    private AnythinkSplashAd() {
    }

    @Override
    public AnythinkSplashAd show() {
        return this;
    }

    @Override
    public AnythinkSplashAd load() {
        // Each guard sets LOAD_ERROR on the model and returns early, so neither listener.onRequest
        // nor the network request happens.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "adId empty error"));
            AdLog.error(new SdkError(500069777, adModel.getChannelName() + " adId empty error"));
            return this;
        }
        // splashAd is null when create() has not run or its reflective construction failed; in the
        // latter case this replaces the error create() stored.
        if (null == splashAd) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500049777, "ad api object null"));
            AdLog.error(new SdkError(500049777, adModel.getChannelName() + " ad api object null"));
            return this;
        }
        if (listener != null) {
            listener.onRequest(adModel);
        }
        // Registers the scenario for this ad id before the request, and the source-status listener
        // is attached before loadAd() so the first source attempt is already logged.
        ATSplashAd.entryAdScenario(adModel.getAdId(), adModel.getScenarioId());
        splashAd.setAdSourceStatusListener(sourceStatusListener);
        splashAd.loadAd();
        return this;
    }

    @Override
    public AnythinkSplashAd create() {
        try {
            // The null check makes repeated create() calls reuse the existing ad; the constructor
            // is looked up by its exact signature (Context, String, listener, int, String) and fed
            // the activity, the ad id, splashListener, the timeout cast to int and an empty
            // string.
            if (splashAd == null) {
                // The splash ad is built by reflection so a missing channel package is reported as an error
                splashAd = (ATSplashAd) findConstructor(String.format("%s.%s", "com.anythink.splashad.api", "ATSplashAd"), Context.class, String.class, ATSplashAdListener.class, Integer.TYPE, String.class).newInstance(activity, adModel.getAdId(), splashListener, (int) adModel.getTimeout(), "");
            }
        } catch (NoSuchMethodException e) {
            // Every reflective failure marks the model LOAD_ERROR and stores an ErrorInfo, leaving
            // splashAd null so a later load() stops at its null check.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "No channel package at present " + e.getMessage()));
            AdLog.error(new SdkError(500059777, adModel.getChannelName() + " No channel package at present " + e.getMessage()));
        } catch (ClassNotFoundException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "Channel interface error " + e.getMessage()));
            AdLog.error(new SdkError(500059777, adModel.getChannelName() + " Channel interface error " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "unknown error " + e.getMessage()));
            AdLog.error(new SdkError(500059777, adModel.getChannelName() + " unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * The public entry point only stores references, so create() must follow before load() can
     * request anything.
     */
    public AnythinkSplashAd(Activity activity, String placementId, ViewGroup container, String sceneId, AdModel adModel, SplashCallback listener) {
        this.placementId = placementId;
        this.activity = activity;
        this.container = container;
        this.sceneId = sceneId;
        this.adModel = adModel;
        this.listener = listener;
    }
}
