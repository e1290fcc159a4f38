/*
 * Loads and plays a rewarded video from the channel SDK through the AdBase init/load/show
 * lifecycle. It forwards progress to an optional RewardVideoCallback and records status, events
 * and errors on the shared AdModel. init() builds the request and ad object by reflection, and
 * load() attaches rewardListener and fetches. On load success the listener decides whether to play
 * at once or wait for show(). Closing, load errors, play errors and a not-ready ad all call
 * destroyAd(), which nulls the ad, so init() must run again before the next load().
 */
package com.ads.sdk.channel.s4.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLoader;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardReport;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 激励广告
 **/
public class RewardVideoAdLoader extends AdBase<RewardVideoAdLoader> implements AdLoader<RewardVideoAdLoader> {
    private Activity activity;
    private String channelPackage = "";
    private String placementId = "";
    private RewardVideoCallback rewardCallback;
    /**
     * Shared outcome record, written by load(), init() and every listener callback.
     */
    private AdModel adModel;

    //激励广告
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Outer-instance reference for use inside the anonymous listener, where `this` means the
     * listener. It is passed to the report call in the deferred branch.
     */
    private RewardVideoAdLoader self;

    private RewardVideoAdLoader() {}

    /**
     * 激励广告
     **/
    public RewardVideoAdLoader(Activity activity, String channelPackage, String placementId, AdModel adModel, RewardVideoCallback rewardCallback) {
        this.activity = activity;
        this.channelPackage = channelPackage;
        this.placementId = placementId;
        this.adModel = adModel;
        this.rewardCallback = rewardCallback;
        this.self = this;
    }

    @Override
    public RewardVideoAdLoader load() {
        // A blank adId stops the load before any SDK call or onRequest callback.
        if (adModel == null || TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
        } else if (rewardVideoAd != null) {
            // The listener is attached on every load, because destroyAd() discards the ad object
            // it was last set on and init() creates a new one.
            rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
            if (rewardCallback != null) {
                rewardCallback.onRequest(adModel);
            }
            // Exceptions thrown by these SDK calls are not caught here and propagate to the
            // caller.
            rewardVideoAd.loadAd();
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    @Override
    public RewardVideoAdLoader init() {
        // Recreates the ad only when it is absent, which is also the state destroyAd() leaves
        // behind.
        if (rewardVideoAd == null) {
            try {
                // The result is cast to WindRewardAdRequest, so the reflected class must be that
                // class or a subclass; otherwise a ClassCastException escapes all three catch
                // blocks.
                WindRewardAdRequest request = (WindRewardAdRequest) findConstructor(String.format("%s.%s", channelPackage, "rewardVideo.WindRewardAdRequest"), String.class, String.class, Map.class).newInstance(adModel.getAdId(), null, null);

                // The ad constructor is matched on the request's runtime class, so it must accept
                // exactly that type.
                rewardVideoAd = (WindRewardVideoAd) findConstructor(String.format("%s.%s", channelPackage, "rewardVideo.WindRewardVideoAd"), request.getClass()).newInstance(request);
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public RewardVideoAdLoader show() {
        // Plays only a deferred ad. A non-deferred ad is already played from
        // onRewardAdLoadSuccess, so show() does nothing for it.
        if (rewardVideoAd != null && adModel != null && adModel.isDeferredShow()) {
            rewardVideoAd.show(null);
        }
        return this;
    }


    private final WindRewardVideoAdListener rewardListener = new WindRewardVideoAdListener() {
        @Override
        public void onRewardAdPreLoadSuccess(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdPreLoadSuccess");
        }

        @Override
        public void onRewardAdPreLoadFail(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdPreLoadFail");
        }

        @Override
        public void onRewardAdLoadSuccess(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdLoadSuccess");

            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // With auto-show off, only LOADED status and event 7 are recorded; no onLoaded
            // callback fires and nothing plays.
            if (adConfigHolder.isAutoShow()) {
                // isReady() guards against playing an ad the SDK cannot show yet. A not-ready ad
                // is treated as a load error and destroyed.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    // Immediate mode: notify onLoaded first, then start playback.
                    if (!adModel.isDeferredShow()) {
                        if (rewardCallback != null) {
                            rewardCallback.onLoaded(adModel);
                        }
                        rewardVideoAd.show(null);
                    } else {
                        // Deferred mode: report the ad as ready, passing 0L, the tag, placementId,
                        // extra and adId, then notify onLoaded. Playback waits for a later show().
                        adConfigHolder.report(self, RewardReport.ReadFlag.IS_READ, 0L, "" + adModel.getTag(), RewardVideoAdLoader.this.placementId, adModel.getExtra(), adModel.getAdId());
                        if (rewardCallback != null) {
                            rewardCallback.onLoaded(adModel);
                        }
                    }
                } else {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500049777, "videoAd ready error"));
                    AdLog.error(new AdError2(500089777, adModel.getTag() + "videoAd ready error"));
                    destroyAd();
                }
            }

        }

        @Override
        public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
            // Event 4 is recorded for every reward callback, but onRewarded fires only when
            // info.isReward() is true.
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getTag() + "]onRewardAdRewarded");
            if (info.isReward()) {
                if (rewardCallback != null) {
                    rewardCallback.onRewarded(adModel);
                }
            }
        }

        @Override
        public void onRewardAdPlayStart(String placementId) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getTag() + "]onRewardAdPlayStart");
            if (rewardCallback != null) {
                rewardCallback.onShow(adModel);
            }
        }

        @Override
        public void onRewardAdPlayEnd(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdPlayEnd");
            if (rewardCallback != null) {
                rewardCallback.onPlayEnd(adModel);
            }
        }

        @Override
        public void onRewardAdClicked(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onAdClicked");
            if (rewardCallback != null) {
                rewardCallback.onClicked(adModel);
            }
        }

        @Override
        public void onRewardAdClosed(String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdClosed");
            if (rewardCallback != null) {
                rewardCallback.onClosed(adModel);
            }

            // Releases the ad once it closes, so init() and load() are needed again before another
            // play.
            destroyAd();
        }

        @Override
        public void onRewardAdLoadError(WindAdError error, String placementId) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getTag() + "]onRewardAdLoadError");
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), error.getErrorCode(), String.format(" onVideoAdLoadError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onVideoAdLoadError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));

            // Releases the failed ad so the next attempt starts from a fresh init().
            destroyAd();

        }

        @Override
        public void onRewardAdPlayError(WindAdError error, String placementId) {
            AdLog.info("[" + adModel.getTag() + "]onRewardAdPlayError");
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), error.getErrorCode(), String.format(" onRewardAdPlayError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onRewardAdPlayError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));

            // Play errors also release the ad, after the error is stored on adModel.
            destroyAd();
        }
    };

    /**
     * Destroys the SDK object and clears the field, so init() will build a new one. A repeat call
     * does nothing because of the null check.
     */
    private void destroyAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

}
