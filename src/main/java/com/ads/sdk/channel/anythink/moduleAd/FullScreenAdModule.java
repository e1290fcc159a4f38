/*
 * Wraps an AnyThink interstitial as a full-screen ad and keeps the shared AdModel current as the
 * ad moves through load, show, click and close. create() registers the SDK's auto-load helper,
 * builds the ATInterstitial through reflection and attaches three listeners; load() then notifies
 * the callback and starts the request. The main listener writes status and timestamped events into
 * the AdModel, may show the ad once it is ready, and forwards click, exposure and close to the
 * FullScreenAdCallback. The download, source-status and auto-load listeners only log. Expected
 * call order is setAdOptions, create, load.
 */
package com.ads.sdk.channel.anythink.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenAdCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * fullscreen ad
 */
public class FullScreenAdModule extends AdBase<FullScreenAdModule> {
    private String packageName = "";
    private String placementId = "";
    private Activity activity;
    /**
     * Null until create() succeeds. load() tests it to tell a ready object from a failed create(),
     * and once it is set, create() skips all setup.
     */
    private ATInterstitial interstitialAd;
    /**
     * Shared with the caller: the status, error info and events written here are how the channel
     * and its callers learn the outcome.
     */
    private AdModel adModel;
    /**
     * May be null; every use below is guarded by a null check.
     */
    private FullScreenAdCallback callback;


    /**
     * Private, so outside code can only use the five-argument constructor that supplies the
     * activity, AdModel and callback.
     */
    private FullScreenAdModule() {
    }

    @Override
    public FullScreenAdModule self() {
        return this;
    }

    @Override
    public FullScreenAdModule load() {
        // Three outcomes. An empty ad id fails at once; a built interstitial is requested; a
        // failed or skipped create() is reported as a null API object. No failure path calls the
        // callback.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                    500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
        } else if (interstitialAd != null) {
            if (callback != null) {
                // onRequest fires before the SDK load starts, so the callback sees the request
                // even when loading later fails.
                callback.onRequest(adModel);
            }
            interstitialAd.load();
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                    500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    @Override
    public FullScreenAdModule create() {
        // This guard runs the setup only once per instance, so a second create() call does not
        // register listeners again.
        if (interstitialAd == null) {
            try {
                // Looks up the static init(Context, String[], ATInterstitialAutoLoadListener) of
                // ATInterstitialAutoAd by class name; a missing class or signature lands in the
                // catches below.
                Method autoAdInitMethod = findMethod(
                        String.format("%s.%s", "com.anythink.interstitial.api", "ATInterstitialAutoAd"), "init",
                        Context.class, String[].class, ATInterstitialAutoLoadListener.class);
                // The placement array is passed as null, with autoLoadListener receiving the
                // helper's results.
                autoAdInitMethod.invoke(null, new Object[]{activity, null, autoLoadListener});
                Constructor<?> constructor = findConstructor(
                        String.format("%s.%s", "com.anythink.interstitial.api", "ATInterstitial"),
                        Context.class, String.class);
                // The placement comes from adModel.getAdId(), the same id load() checks for
                // emptiness. If construction throws, interstitialAd stays null.
                interstitialAd = (ATInterstitial) constructor.newInstance(activity, adModel.getAdId());
                // Listeners are attached before load() can start a request, so events from the
                // first request reach them.
                interstitialAd.setAdListener(adListener);
                interstitialAd.setAdDownloadListener(downloadListener);
                interstitialAd.setAdSourceStatusListener(sourceStatusListener);

            } catch (NoSuchMethodException e) {
                // Each failure path leaves interstitialAd null and marks the model LOAD_ERROR, so
                // a following load() also reports a null API object.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                        500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        adModel.getTag() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                        500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        adModel.getTag() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // InvocationTargetException wraps an exception thrown inside the SDK's init or
                // constructor; the other two come from the reflective calls themselves.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                        500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777,
                        adModel.getTag() + " unknown error " + e.getMessage()));

            }
        }
        return this;
    }

    /**
     * Only stores references; no SDK work happens until create(). The listener fields are
     * initialized before this body runs, but they read adModel only when the SDK calls them, and
     * by then it is set.
     */
    public FullScreenAdModule(Activity activity, String packageName, String placementId, AdModel adModel, FullScreenAdCallback callback) {
        this.packageName = packageName;
        this.activity = activity;
        this.placementId = placementId;
        this.adModel = adModel;
        this.callback = callback;
    }

    /**
     * Download events for app-install ads are only logged, with the AdModel tag and the ad type
     * label; they change no status.
     */
    private ATAppDownloadListener downloadListener = new ATAppDownloadListener() {
        @Override
        public void onDownloadStart(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadStart");
        }

        @Override
        public void onDownloadUpdate(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadUpdate");
        }

        @Override
        public void onDownloadPause(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadPause");
        }

        @Override
        public void onDownloadFinish(ATAdInfo atAdInfo, long l, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadFinish");
        }

        @Override
        public void onDownloadFail(ATAdInfo atAdInfo, long l, long l1, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadFail");
        }

        @Override
        public void onInstalled(ATAdInfo atAdInfo, String s, String s1) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInstalled");
        }
    };

    /**
     * Bidding and per-source load progress is only logged, so a single source failing does not
     * mark the AdModel; only onInterstitialAdLoadFail does that.
     */
    private ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceBiddingAttempt");

        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceBiddingFilled");

        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceBiddingFail");

        }

        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceAttempt");

        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceLoadFilled");

        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdSourceLoadFail");
        }
    };

    /**
     * Results from the auto-load helper set up in create() are only logged; they never change
     * status or reach the callback.
     */
    private ATInterstitialAutoLoadListener autoLoadListener = new ATInterstitialAutoLoadListener() {
        @Override
        public void onInterstitialAutoLoaded(String s) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAutoLoaded");

        }

        @Override
        public void onInterstitialAutoLoadFail(String s, AdError adError) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAutoLoadFail");

        }
    };

    /**
     * The only listener here that changes AdModel state or calls the FullScreenAdCallback.
     */
    private ATInterstitialExListener adListener = new ATInterstitialExListener() {
        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDeeplinkCallback");
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onDownloadConfirm");
        }

        @Override
        public void onInterstitialAdLoaded() {
            // Status changes only when the SDK confirms isAdReady(); a loaded event without a
            // ready ad leaves the model untouched. interstitialAd is non-null here because this
            // listener is attached only after it is assigned.
            if (interstitialAd.isAdReady()) {
                // Enters the ad scenario for this ad id and the model's scenario id before the ad
                // is marked loaded or shown.
                ATInterstitial.entryAdScenario(adModel.getAdId(), adModel.getScenarioId());
                AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onADLoaded");
                adModel.setStatus(AdStatus.LOADED);
                // Each event pairs a numeric code with the current time in milliseconds. In this
                // class, code 7 accompanies LOADED, 5 accompanies LOAD_ERROR and 2 accompanies
                // exposure.
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                // Reads the options set by setAdOptions before create(); they must be non-null
                // here or this line throws. The ad is shown on the activity given to the
                // constructor.
                if (getAdOptions(FullScreenAdModule.this).isAutoShow() && getInterstitialAd(FullScreenAdModule.this) != null) {
                    getInterstitialAd(FullScreenAdModule.this).show(getActivity(FullScreenAdModule.this));
                }
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // A load failure sets the status and an event but does not notify the callback. The
            // stored message joins the SDK code and description with no separator; for example,
            // code 3001 and "timeout" give "3001timeout".
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.build(adModel.getTag() + "",
                    500069777, adError.getCode() + adError.getDesc()));
            AdLog.error(new AdError2(500069777,
                    adModel.getTag() + String.format(" onError: on onAdFailed, %s, %s", adError.getCode(), adError.getDesc())));
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + "onAdClick");
            // Forwarded only when a callback was given; a click changes no AdModel status or
            // event.
            if (getCallback(FullScreenAdModule.this) != null) {
                getCallback(FullScreenAdModule.this).onClick(adModel);
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onADExposed");
            // Exposure adds an event but leaves the status at its earlier value.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (getCallback(FullScreenAdModule.this) != null) {
                getCallback(FullScreenAdModule.this).onExposure(adModel);
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onAdClose");

            // Close is only forwarded to the callback; the AdModel status is not changed.
            if (getCallback(FullScreenAdModule.this) != null) {
                getCallback(FullScreenAdModule.this).onClose(adModel);
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            // Video start, end and error are only logged; a video error does not mark the model as
            // failed.
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdVideoStart");
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdVideoEnd");
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            AdLog.log("[" + adModel.getTag() + "] " + AdType.FULLSCREENAD.label + " onInterstitialAdVideoError");
        }
    };

    /**
     * Static accessors for private state. The main listener reads the options, the ad object, the
     * activity and the callback through them, and getAdOptions returns the inherited adOptions
     * field that setAdOptions fills.
     */
    public static AdModel getAdModel(FullScreenAdModule ins) {
        return ins.adModel;
    }

    public static ATInterstitial getInterstitialAd(FullScreenAdModule ins) {
        return ins.interstitialAd;
    }

    public static AdConfigHolder getAdOptions(FullScreenAdModule ins) {
        return ins.adOptions;
    }

    public static Activity getActivity(FullScreenAdModule ins) {
        return ins.activity;
    }

    public static FullScreenAdCallback getCallback(FullScreenAdModule ins) {
        return ins.callback;
    }
}
