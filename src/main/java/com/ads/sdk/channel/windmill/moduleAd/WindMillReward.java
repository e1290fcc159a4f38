/*
 * Wraps the WindMill SDK rewarded video ad. create() builds the SDK ad once and attaches
 * rewardListener, and load() fetches it. On success the listener either shows it at once or, for a
 * load-only AdModel, reports readiness through adConfigHolder and leaves display to show(). The
 * listener writes status, events and errors into the shared AdModel and forwards play, click,
 * reward and close to the callback. releaseAd() destroys and nulls the SDK object after a load
 * error, a play error, a failed readiness check or close, so another round needs create() again.
 */
package com.ads.sdk.channel.windmill.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdState;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.ShowableAd;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

public class WindMillReward extends AdBase<WindMillReward> implements ShowableAd<WindMillReward> {

    private Activity activity;
    private AdModel adModel;
    /**
     * Holds the outer instance because inside the anonymous listener `this` is the listener, and
     * notifyState needs this ad object.
     */
    private WindMillReward self;
    private WMRewardAd rewardAd;
    private String placementName = "";
    /**
     * Forwarded to adConfigHolder.notifyState when a load-only ad becomes ready.
     */
    private String placement = "";
    private RewardCallback callback;

    private WindMillReward() {
    }

    @Override
    public WindMillReward show() {
        // Acts only for load-only models; otherwise the listener already showed the ad after
        // loading. After releaseAd() has run, rewardAd is null and this does nothing.
        if (rewardAd != null) {
            if (adModel != null) {
                if (adModel.isLoadOnly()) {
                    rewardAd.show(activity, null);
                }
            }
        }
        return this;
    }

    @Override
    public WindMillReward load() {
        // Both a null and an empty ad id fail this check and lead to the LOAD_ERROR branch.
        if (adModel != null && !TextUtils.isEmpty(adModel.getAdId())) {
            if (rewardAd != null) {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                rewardAd.loadAd();
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        }
        return this;
    }

    @Override
    public WindMillReward create() {
        // After releaseAd() sets rewardAd to null, this builds a fresh SDK object with the same
        // listener, which is how a reward ad is reloaded.
        if (rewardAd == null) {
            WMRewardAdRequest adServerOption = new WMRewardAdRequest(adModel.getAdId(), "0", null);
            rewardAd = new WMRewardAd(activity, adServerOption);
            rewardAd.setRewardedAdListener(rewardListener);
        }
        return this;
    }

    public WindMillReward(Activity activity, String placementName, String placement, AdModel adModel, RewardCallback callback) {
        this.activity = activity;
        this.placementName = placementName;
        this.placement = placement;
        this.adModel = adModel;
        this.callback = callback;
        self = this;
    }

    /**
     * Destroys the SDK object and clears the field, so later load() calls take the null-object
     * branch until create() runs again; a second call does nothing because of the null check.
     */
    private void releaseAd() {
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    private final WMRewardAdListener rewardListener = new WMRewardAdListener() {
        @Override
        public void onVideoAdLoadSuccess(String s) {
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdLoadSuccess");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // When the inherited adConfigHolder is not valid, the model stays LOADED and the
            // callback hears nothing.
            if (adConfigHolder.isValid()) {
                if (rewardAd != null && rewardAd.isReady()) {
                    // Example: with isLoadOnly() false, onLoaded fires and the ad shows at once;
                    // with it true, readiness is reported with channel id, placement, app id and
                    // ad id, onLoaded fires, and show() displays it later.
                    if (!adModel.isLoadOnly()) {
                        if (callback != null) {
                            callback.onLoaded(adModel);
                        }
                        rewardAd.show(activity, null);
                    } else {
                        // report readiness instead of showing right away
                        adConfigHolder.notifyState(self, AdState.Type.IS_READ, 0, adModel.getChannelId() + "", placement, adModel.getAppId(), adModel.getAdId());
                        if (callback != null) {
                            callback.onLoaded(adModel);
                        }
                    }
                } else {
                    // A load that succeeds but is not ready is treated as a load failure and the
                    // ad object is released.
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "videoAd ready error"));
                    AdLog.error(new AdError2(500089777, adModel.getChannelId() + "videoAd ready error"));
                    releaseAd();
                }

            }
        }

        @Override
        public void onVideoAdLoadError(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdLoadError");
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", windMillError.getErrorCode(), String.format(" onVideoAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onVideoAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            // Releasing here means a retry must call create() before load().
            releaseAd();
        }

        @Override
        public void onVideoAdPlayStart(AdInfo adInfo) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdPlayStart");
            if (callback != null) {
                callback.onPlayStart(adModel);
            }
        }

        @Override
        public void onVideoAdPlayEnd(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdPlayEnd");
            if (callback != null) {
                callback.onPlayEnd(adModel);
            }
        }

        @Override
        public void onVideoAdPlayError(WindMillError windMillError, String s) {
            // Unlike the load error path, the status is left as it was; only the error is recorded
            // and the ad released.
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdPlayError");
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", windMillError.getErrorCode(), String.format(" onRewardAdPlayError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onRewardAdPlayError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            releaseAd();
        }

        @Override
        public void onVideoAdClicked(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "]onAdClicked");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
            // The event is recorded on every call, but onReward reaches the callback only when
            // rewardInfo.isReward() is true.
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdRewarded");
            if (rewardInfo.isReward()) {
                if (callback != null) {
                    callback.onReward(adModel);
                }
            }

        }

        @Override
        public void onVideoAdClosed(AdInfo adInfo) {
            AdLog.info("[" + adModel.getChannelId() + "]onRewardAdClosed");
            if (callback != null) {
                callback.onClose(adModel);
            }
            // The callback is told first, then the SDK object is destroyed.
            releaseAd();
        }
    };
}
