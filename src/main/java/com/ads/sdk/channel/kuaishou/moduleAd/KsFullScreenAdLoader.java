/*
 * Requests one full-screen video ad from the Kuaishou SDK by reflection and shows it as soon as it
 * loads. init builds the scene from the ad id and orientation and then resolves the load manager.
 * load must follow init, since it requests only when the manager exists. Results arrive in
 * fullScreenListener, which records status and timed events on the shared AdModel and keeps the
 * first returned ad. It then attaches a listener that forwards clicks, closes, video start, end
 * and skip to the FullScreenCallback, plays the ad and applies bidding prices.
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
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 广告请求类，可直接进行请求访问获取广告信息
 */
public class KsFullScreenAdLoader extends AdBase<KsFullScreenAdLoader> {

    /**
     * Activity on which the loaded ad is shown.
     */
    private Activity activity;
    private String sdkPackage = "";
    private String adUnitId = "";
    private AdModel adModel;
    private FullScreenCallback adListener;
    /**
     * Resolved only after the scene is built, so it stays null when any step of init fails.
     */
    private KsLoadManager loadManager;
    /**
     * Held as Object and cast back to KsScene in load; it is null until init builds it.
     */
    private Object scene;
    /**
     * The first ad from the last successful load; while it is set, init skips rebuilding the scene
     * and the manager.
     */
    private KsFullScreenVideoAd fullScreenAd;

    /**
     * Leaves every field at its default, so a loader made this way has a null model, activity and
     * listener.
     */
    private KsFullScreenAdLoader(){

    }

    public KsFullScreenAdLoader(Activity activity, String sdkPackage, String adUnitId, AdModel adModel, FullScreenCallback adListener){
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adModel = adModel;
        this.adListener = adListener;
    }

    @Override
    public KsFullScreenAdLoader self() {
        return this;
    }

    @Override
    public KsFullScreenAdLoader init() {
        // After an ad has loaded, init keeps the existing scene and manager instead of building
        // new ones.
        if (fullScreenAd == null) {
            try {
                KsScene.Builder sceneBuilder =
                (KsScene.Builder)findConstructor(String.format("%s.%s", sdkPackage, "api" +
                        "" + "" + ".KsScene$Builder"), long.class).newInstance(Long.parseLong(adModel.getAdId()));
                sceneBuilder.setBackUrl("ksad://returnback");
                // The model's orientation is used again at show time, where the value 2 selects
                // landscape playback.
                sceneBuilder.screenOrientation(adModel.getOrientation());
                scene = sceneBuilder.build();
                // Looked up after the scene, so a failure while building the scene also leaves the
                // manager null.
                loadManager = (KsLoadManager)findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK")
                , "getLoadManager").invoke(null);

            }catch (NoSuchMethodException e1) {
                // A missing method is logged as no channel package and a missing class as an
                // interface error; every failure leaves status LOAD_ERROR.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "No channel package at present " + e1.getMessage()));
                AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " No channel package at present " + e1.getMessage()));
            } catch (ClassNotFoundException e2) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "Channel interface error " + e2.getMessage()));
                AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " Channel interface error " + e2.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e3) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "unknown error " + e3.getMessage()));
                AdLog.error(new AdError2(5_00_059_777, adModel.getIndex() + " unknown error " + e3.getMessage()));
            }
        }
        return this;
    }

    @Override
    public KsFullScreenAdLoader load() {

        // Checked before the manager, so an empty id reports an error without any request being
        // made.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_059_777, "adId empty error"));
            AdLog.error(new AdError2(5_00_069_777, adModel.getIndex() + " adId empty error"));
        } else {
            if (loadManager != null) {
                if (adListener != null) {
                    // onRequest is sent before the request starts, so it precedes every result
                    // callback.
                    adListener.onRequest(adModel);
                }
                loadManager.loadFullScreenVideoAd( (KsScene) scene, fullScreenListener);
            } else {
                // Reached when init failed or was never called, since loadManager is then still
                // null.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_049_777, "ad api object null"));
                AdLog.error(new AdError2(5_00_049_777, adModel.getIndex() + " ad api object null"));
            }
        }
        return this;
    }

    /**
     * Receives the results of loadFullScreenVideoAd; being final, the same instance serves every
     * load from this loader.
     */
    private final KsLoadManager.FullScreenVideoAdListener fullScreenListener = new KsLoadManager.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Appends to the model's events without a null check, so the model must already hold
            // an event list.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), code, msg));
            AdLog.error(new AdError2(5_00_069_777, adModel.getIndex() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            // Only logs; the ad itself is taken in onFullScreenVideoAdLoad.
            AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoResult");
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ksFullScreenVideoAdList){
            AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoAdLoad");
            if (ksFullScreenVideoAdList != null && ksFullScreenVideoAdList.size() > 0) {

                // Only the first ad is kept, and any further ads in the list are not used.
                fullScreenAd = ksFullScreenVideoAdList.get(0);
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                adModel.setStatus(AdStatus.LOADED);

                // shouldShow decides between showing now and only setting a bid price; LOADED and
                // the load event are recorded in both cases.
                if (configHolder.shouldShow()) {
                    if (adListener != null) {
                        // onLoaded is sent before isAdEnable is checked, so the callback can
                        // arrive for an ad that is then not shown.
                        adListener.onLoaded(adModel);
                    }
                    if (fullScreenAd != null) {
                        // An orientation of 2 plays in landscape; any other value plays in
                        // portrait.
                        boolean landscape = adModel.getOrientation() == 2;
                        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                                .showLandscape(landscape)
                        .build();
                        if (fullScreenAd != null && fullScreenAd.isAdEnable()){
                            // The listener is attached before showFullScreenVideoAd, so callbacks
                            // from the start of playback reach it.
                            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onAdClicked");
                                    // A click appends an event to the model before the callback is
                                    // forwarded.
                                    adModel.getEvents().add(new StatusEvent(3, System.currentTimeMillis()));
                                    if (adListener != null) {
                                        adListener.onClick(adModel);
                                    }
                                }

                                @Override
                                public void onPageDismiss() {
                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onPageDismiss");
                                    if (adListener != null) {
                                        adListener.onClose(adModel);
                                    }
                                }

                                @Override
                                public void onVideoPlayError(int code, int extra) {
                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onVideoPlayError");
                                }

                                @Override
                                public void onVideoPlayStart() {

                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onVideoPlayStart");

                                    // Video start appends an event, then fires onVideoStart
                                    // followed by onExposure.
                                    adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                                    if (adListener != null) {
                                        adListener.onVideoStart(adModel);
                                    }

                                    if (adListener != null) {
                                        adListener.onExposure(adModel);
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onVideoPlayEnd");
                                    if (adListener != null) {
                                        adListener.onVideoComplete(adModel);
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    AdLog.debug("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onSkippedVideo");
                                    if (adListener != null) {
                                        adListener.onSkip(adModel);
                                    }
                                }
                            });

                            fullScreenAd.showFullScreenVideoAd(activity,playConfig);

                            // Bidding runs after the show call: the ad's own ECPM is saved in
                            // configHolder and bid back as its price.
                            if (adModel.getBiddingType() == biddingType) {
                                configHolder.setEcpm(fullScreenAd.getECPM());
                                fullScreenAd.setBidEcpm(fullScreenAd.getECPM(), 50);
                            }
                        }

                    }
                } else if (adModel.getBiddingType() == biddingType) {
                    // When not showing, the ad is bid at the ECPM saved earlier in configHolder.
                    fullScreenAd.setBidEcpm(configHolder.getEcpm(), 50);
                }
            } else {
                // A null or empty list is handled like onError but with a fixed code and message,
                // so LOADED is never set.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                adModel.setErrorInfo(ErrorInfo.create("" + adModel.getIndex(), 5_00_069_777, "ad size is no"));
                AdLog.error(new AdError2(5_00_069_777, adModel.getIndex() + String.format(" onError: on ad error, %d, %s", 5_00_069_777,
                        "ad size is no")));
            }
        }
    };
}
