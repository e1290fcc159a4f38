/*
 * Loads a rewarded video ad through the channel SDK. It either shows the ad at once or, in
 * load-only mode, caches this loader so a later show() call can display it. init() gets the
 * KsLoadManager by reflection, load() builds a KsScene from the model's ad id and issues the
 * request, and rewardListener handles the asynchronous result. For a loaded ad it attaches a
 * listener that passes start, completion, reward, click and close to the RewardVideoCallback. Each
 * failure in init(), load() or onError sets LOAD_ERROR and an ErrorInfo on the shared AdModel and
 * clears the two volatile flags.
 */
package com.ads.sdk.channel.kuaishou.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCache;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.CacheableAd;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * CacheableAd lets the load-only path hand this loader to configHolder.updateCache for display
 * later.
 */
public class RewardVideoAdLoader extends AdBase<RewardVideoAdLoader> implements CacheableAd<RewardVideoAdLoader> {

    private String sdkPackage = "";
    private String placementId = "";
    private Activity activity;
    private AdModel adModel;
    private RewardVideoCallback callback;
    private KsLoadManager loadManager;
    /**
     * Points at this loader so the anonymous listener can pass it to updateCache; inside the
     * listener, plain this would be the listener.
     */
    private RewardVideoAdLoader self;

    private volatile boolean isRequesting = false;
    private volatile boolean isPlaying = false;


    /**
     * Set from the first ad of a successful load and read by show(); null until a load delivers an
     * ad.
     */
    public KsRewardVideoAd rewardVideoAd;

    private RewardVideoAdLoader() {
    }

    /**
     * Called from the constructor and from every failure path, so a failed loader starts again
     * with both flags cleared.
     */
    private void resetFlags() {
        this.isRequesting = false;
        this.isPlaying = false;
    }

    public RewardVideoAdLoader(
            Activity activity,
            String sdkPackage,
            String placementId,
            AdModel adModel,
            RewardVideoCallback callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.placementId = placementId;
        this.adModel = adModel;
        this.callback = callback;
        this.self = this;

        resetFlags();
    }

    @Override
    public RewardVideoAdLoader init() {

        // Repeated init() calls keep the manager already fetched; lookup only runs while it is
        // null.
        if (this.loadManager == null) {
            try {
                Method getLoadManagerMethod = findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager");
                // invoke(null) because getLoadManager is static; the result is cast straight to
                // KsLoadManager.
                loadManager = (KsLoadManager) getLoadManagerMethod.invoke(null);
            } catch (ClassNotFoundException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
            }
        }

        return this;
    }

    @Override
    public RewardVideoAdLoader load() {

        // An empty ad id ends the load before any SDK call; the id must parse as a long for the
        // scene builder.
        if (adModel == null || TextUtils.isEmpty(adModel.getAdId())) {
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (this.loadManager != null) {
                try {
                    // The scene builder is resolved reflectively from the channel SDK package
                    KsScene.Builder sceneBuilder = (KsScene.Builder) findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class).newInstance(Long.parseLong(this.adModel.getAdId()));
                    KsScene scene = sceneBuilder.build();

                    // onAdRequest fires before the request is issued, so it is reported even when
                    // the SDK later calls onError.
                    if (callback != null) {
                        callback.onAdRequest(this.adModel);
                    }

                    // The result comes to rewardListener asynchronously; load() returns before the
                    // ad exists.
                    loadManager.loadRewardVideoAd(scene, rewardListener);
                } catch (ClassNotFoundException e) {
                    resetFlags();
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
                } catch (NoSuchMethodException e) {
                    resetFlags();
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    resetFlags();
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                    AdLog.error(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
                } catch (InstantiationException e) {
                    // Unlike the other catches, an instantiation failure is recorded on the model
                    // but not logged.
                    resetFlags();
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500059777, "class init error " + e.getMessage()));
                }
            } else {
                // Reached when init() was not called first or its reflective lookup failed.
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }

        return this;
    }

    @Override
    public RewardVideoAdLoader show() {
        // Only a load-only model with a stored ad is shown here, with a null play config; in every
        // other case the call does nothing.
        if (rewardVideoAd != null && adModel != null && adModel.isLoadOnly()) {
            this.rewardVideoAd.showRewardVideoAd(activity, null);
        }
        return this;
    }

    /**
     * Held as a field so every load() passes the same listener; it stores the ad, wires up event
     * forwarding and runs the bidding or cache step.
     */
    private final KsLoadManager.RewardVideoAdListener rewardListener = new KsLoadManager.RewardVideoAdListener() {

        @Override
        public void onError(int code, String msg) {
            // SDK load errors clear the flags, add event code 5 and keep the SDK's code and
            // message as the error.
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.of(adModel.getChannelId() + "", code, msg));
            AdLog.error(new AdError2(500069777, String.format(" [%s] onError: on ad error, %d, %s", adModel.getChannelId(), code, msg)));
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
            AdLog.debug("[" + adModel.getChannelId() + "] onRewardVideoAdLoad");

            if (list != null && list.size() > 0) {

                // Only the first ad of a non-empty list is kept; a null or empty list changes
                // nothing.
                rewardVideoAd = list.get(0);

                // A null or disabled ad skips listener setup, and the status is not changed.
                if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                    //设置视频信息回调
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLog.debug("[" + adModel.getChannelId() + "]onAdClicked");
                            if (callback != null) {
                                callback.onAdClick(adModel);
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AdLog.debug("[" + adModel.getChannelId() + "]onPageDismiss");
                            if (callback != null) {
                                callback.onAdClose(adModel);
                            }
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            // Playback errors are only logged; status, error and callback are left
                            // as they are.
                            AdLog.debug("[" + adModel.getChannelId() + "] onVideoPlayError");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLog.debug("[" + adModel.getChannelId() + "] onVideoPlayEnd");
                            if (callback != null) {
                                callback.onVideoComplete(adModel);
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // Event code 2 is added at video start, before onVideoStart runs.
                            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                            AdLog.debug("[" + adModel.getChannelId() + "] onVideoPlayStart");
                            if (callback != null) {
                                callback.onVideoStart(adModel);
                            }
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            AdLog.debug("[" + adModel.getChannelId() + "] onVideoSkipToEnd");
                        }

                        @Override
                        public void onRewardVerify() {
                            // Event code 4 is added before onReward is called.
                            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
                            AdLog.debug("[" + adModel.getChannelId() + "] onRewardVerify");
                            if (callback != null) {
                                callback.onReward(adModel);
                            }
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                        }

                        @Override
                        public void onExtraRewardVerify(int extraRewardType) {

                        }

                    });

                    // LOADED status and event code 7 are recorded before the bidding branch, so
                    // both modes record them.
                    adModel.setStatus(AdStatus.LOADED);
                    adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                    // In bidding mode the ad's eCPM is stored and set as its bid when the type id
                    // matches. The ad is then shown now or cached for show(), and both paths call
                    // onAdReady.
                    if (configHolder.isBidding()) {
                        if (adModel.getAdTypeId() == adTypeId) {
                            // Report this ad's eCPM as the bid
                            configHolder.setEcpm(rewardVideoAd.getECPM());
                            rewardVideoAd.setBidEcpm(rewardVideoAd.getECPM(), 50L);
                        }
                        // When not load-only, onAdReady comes before showRewardVideoAd, so the
                        // caller hears the ad is ready before playback starts.
                        if (!adModel.isLoadOnly()) {
                            if (callback != null) {
                                callback.onAdReady(adModel);
                            }
                            rewardVideoAd.showRewardVideoAd(activity, null);
                        } else {
                            // Load-only: mark the ad as ready and show it later via show()
                            configHolder.updateCache(self, AdCache.State.IS_READ, 0L, adModel.getChannelId() + "", placementId, adModel.getAppId(), adModel.getAdId());
                            if (callback != null) {
                                callback.onAdReady(adModel);
                            }
                        }
                    } else {
                        // Outside bidding the stored eCPM is set as the bid, and the ad is neither
                        // shown nor cached, nor is onAdReady called.
                        if (adModel.getAdTypeId() == adTypeId) {
                            rewardVideoAd.setBidEcpm(configHolder.getEcpm(), 50L);
                        }
                    }

                }
            }
        }

        @Override
        public void onRewardVideoResult(List<KsRewardVideoAd> list) {
            // Only logs how many ads the result holds.
            AdLog.debug(String.format("[%s] onRequestResult:adNumber=%d", adModel.getChannelId(), list.size()));
        }

    };
}
