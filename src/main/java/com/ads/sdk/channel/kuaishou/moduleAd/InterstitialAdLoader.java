/*
 * Loads an interstitial ad through the channel SDK and, in bidding mode, shows it as soon as it
 * arrives. init() gets the SDK's KsLoadManager by reflection, load() builds a KsScene from the
 * model's ad id and starts the request, and interstitialListener receives the result later.
 * Failures are not thrown: each path sets LOAD_ERROR and an ErrorInfo on the shared AdModel.
 * init() must run before load(), or load() takes the "ad api object null" branch. Events from the
 * loaded ad are passed to the InterstitialCallback.
 */
package com.ads.sdk.channel.kuaishou.moduleAd;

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
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class InterstitialAdLoader extends AdBase<InterstitialAdLoader> {

    /**
     * Base package of the channel SDK; reflective class names are built from it, e.g. sdkPackage
     * "a.b" gives "a.b.api.KsAdSDK".
     */
    private String sdkPackage = "";
    private String placementId = "";
    /**
     * Activity used by showInterstitialAd when the bidding path shows the ad from the load
     * callback.
     */
    private Activity activity;
    /**
     * Shared model holding ad id, status, error and event list; every failure path writes here
     * instead of throwing.
     */
    private AdModel adModel;
    private InterstitialCallback callback;
    /**
     * Filled once by init(); stays null if the reflective lookup fails, and load() then reports
     * that.
     */
    private KsLoadManager loadManager;

    private InterstitialAdLoader() {
    }

    public InterstitialAdLoader(
            Activity activity,
            String sdkPackage,
            String placementId,
            AdModel adModel,
            InterstitialCallback callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.placementId = placementId;
        this.adModel = adModel;
        this.callback = callback;
    }

    @Override
    public InterstitialAdLoader init() {

        // Repeated init() calls keep the manager already fetched; lookup only runs while it is
        // null.
        if (loadManager == null) {
            try {
                Method getLoadManagerMethod = findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager");
                // invoke(null) because getLoadManager is static; the result is cast straight to
                // KsLoadManager.
                loadManager = (KsLoadManager) getLoadManagerMethod.invoke(null);
            } catch (NoSuchMethodException e) {
                // Each reflective failure stores the same code with a different message; unlike
                // load(), init() logs nothing.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
            }
        }

        return this;
    }

    @Override
    public InterstitialAdLoader load() {

        // An empty or null ad id stops the request before any SDK call, because the id is needed
        // as a long for the scene.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (loadManager != null) {
                // The ad id must be a decimal number, e.g. "123456"; it goes through
                // Long.parseLong into the KsScene.Builder(long) constructor.
                try {

                    // The scene builder is resolved reflectively from the channel SDK package
                    KsScene.Builder sceneBuilder = (KsScene.Builder) findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class).newInstance(Long.parseLong(adModel.getAdId()));
                    KsScene scene = sceneBuilder.build();

                    // onAdRequest fires before the request is issued, so the callback sees the
                    // request even if the SDK later calls onError.
                    if (callback != null) {
                        callback.onAdRequest(adModel);
                    }

                    // The result comes to interstitialListener asynchronously; load() returns
                    // before any ad is available.
                    loadManager.loadInterstitialAd(scene, interstitialListener);
                } catch (NoSuchMethodException e) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));

                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                } catch (ClassNotFoundException e) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
                } catch (InstantiationException e) {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " class init error " + e.getMessage()));
                }
            } else {
                // Reached when init() was not called first or its reflective lookup failed.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    @Override
    public InterstitialAdLoader show() {
        return this;
    }

    /**
     * Held as a field so every load() passes the same listener; its callbacks update adModel and
     * wire up event forwarding for a loaded ad.
     */
    private final KsLoadManager.InterstitialAdListener interstitialListener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Event code 5 is added with the current time next to the SDK's own error code and
            // message.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", code, msg));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onRequestResult(int adNumber) {
            AdLog.warn("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onRequestResult:adNumber=" + adNumber);
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + "onInterstitialAdLoad");

            // Only the first ad of a non-empty list is used; a null or empty list leaves the
            // model's status unchanged.
            if (list != null && list.size() > 0) {

                KsInterstitialAd interstitialFullAd = list.get(0);

                if (interstitialFullAd != null) {
                    // The interaction listener is attached before showInterstitialAd, so show,
                    // click and close events reach the callback.
                    interstitialFullAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClicked");
                            if (callback != null) {
                                callback.onAdClick(adModel);
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onPageDismiss");
                            if (callback != null) {
                                // onAdClose is forwarded from both onPageDismiss and onAdClosed.
                                callback.onAdClose(adModel);
                            }
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            // A playback error sets LOAD_ERROR even after the model was marked
                            // LOADED, and stores 'what' as the error code; the callback is not
                            // told.
                            adModel.setStatus(AdStatus.LOAD_ERROR);
                            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                            adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", what, String.format("onVideoPlayError: on ad error, %d, %s", what, extra)));
                            AdLog.error(new AdError2(500069777, (adModel.getChannelId() + String.format(" onVideoPlayError: on ad error, %d, %s", what, extra))));
                        }

                        @Override
                        public void onSkippedAd() {
                            AdLog.warn("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onSkippedAd");
                        }

                        @Override
                        public void onAdShow() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdShow");
                            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                            if (callback != null) {
                                callback.onAdShow(adModel);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClosed");
                            if (callback != null) {
                                callback.onAdClose(adModel);
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onVideoPlayStart");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onVideoPlayEnd");
                        }
                    });

                    // Default play config with no options set, passed to showInterstitialAd below.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();

                    // LOADED status and event code 7 are recorded before the bidding branch, so
                    // both modes record them.
                    adModel.setStatus(AdStatus.LOADED);
                    adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));

                    // In bidding mode the ad is shown right away. Otherwise the stored eCPM is
                    // only set as its bid, and the ad is not shown here.
                    if (configHolder.isBidding()) {
                        // The price is only reported when the model's ad type id equals this
                        // loader's adTypeId; other types are shown without a bid being set.
                        if (adModel.getAdTypeId() == adTypeId) {
                            // Report this ad's eCPM as the bid
                            configHolder.setEcpm(interstitialFullAd.getECPM());
                            interstitialFullAd.setBidEcpm(interstitialFullAd.getECPM(), 50L);
                        }
                        interstitialFullAd.showInterstitialAd(activity, config);
                    } else {
                        if (adModel.getAdTypeId() == adTypeId) {
                            // The non-bidding path reuses the eCPM already held by configHolder
                            // rather than the ad's own value.
                            interstitialFullAd.setBidEcpm(configHolder.getEcpm(), 50L);
                        }
                    }

                }

            }
        }
    };
}
