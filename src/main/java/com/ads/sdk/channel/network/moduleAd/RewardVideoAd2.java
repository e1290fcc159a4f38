/*
 * Wraps one rewarded-video slot of the telrono ad library behind RewardVideoApi, reporting
 * progress through the shared AdModel and a RewardCallback. prepare() builds the request
 * parameters and request object once, and load() sends the request. loadListener receives the
 * result: outside preload mode it shows the video at once, and in preload mode it only reports
 * readiness and leaves show() to display it. rewardListener then relays show, click, reward and
 * close events to the callback and adds timestamped StatusEvents to the AdModel. Load failures,
 * video errors and close all end in destroy(), which releases the loaded ad object.
 */
package com.ads.sdk.channel.network.moduleAd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdReport;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.RewardVideoApi;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

/**
 * 激励视频
 */
public class RewardVideoAd2 extends AdBase<RewardVideoAd2> implements RewardVideoApi<RewardVideoAd2> {
    private Activity activity;
    private String slotTag = "";
    private String userId = "";
    private AdModel adModel;
    private RewardCallback callback;
    /**
     * Holds this instance so the anonymous listeners can pass the outer object to
     * configHolder.report.
     */
    private RewardVideoAd2 selfRef;
    private IMultiAdRequest adRequest;
    private AdRequestParam adRequestParam;
    /**
     * Set only by onADLoaded, so it stays null until a load succeeds; show() and destroy() do
     * nothing while it is null.
     */
    private IMultiAdObject adObject;
    //广告加载回调
    private final AdRequestParam.ADLoadListener loadListener = new AdRequestParam.ADLoadListener() {
        @Override
        public void onADLoaded(IMultiAdObject iMultiAdObject) {
            // Stored before any status check, so a later show() in preload mode can use the same
            // object even when this callback does not display it.
            adObject = iMultiAdObject;
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // When configHolder.isActive() is false, the ad is still stored and marked LOADED, but
            // no callback runs and nothing is displayed.
            if (configHolder.isActive()) {
                if (adObject != null) {
                    // Outside preload mode, loading and display are one step, so the callback
                    // hears onAdLoaded just before the video opens.
                    if (!adModel.isPreload()) {
                        if (callback != null) {
                            callback.onAdLoaded(adModel);
                        }
                        adObject.showRewardVideo(activity, rewardListener);
                    } else {
                        //预加载模式：仅上报就绪，由 show() 展示
                        configHolder.report(selfRef, AdReport.EventType.IS_READ, 0, adModel.getChannelId() + "", userId, adModel.getAppId(), adModel.getAdId());
                        if (callback != null) {
                            callback.onAdLoaded(adModel);
                        }
                    }
                } else {
                    // A null object from a successful load is recorded on the model as a
                    // LOAD_ERROR with its own error code.
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "videoAd ready error"));
                    AdLog.error(new AdError2(500089777, adModel.getChannelId() + "videoAd ready error"));
                    RewardVideoAd2.this.destroy();
                }
            }
        }

        @Override
        public void onAdFailed(String s) {
            // The failure is recorded whether or not configHolder is active, and no callback
            // method is invoked, so callers learn of it only through the model's status and error.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onAdFailed");
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, String.format(" onVideoAdLoadError: on ad error, %d, %s", 500069777, s)));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onVideoAdLoadError: on ad error, %d, %s", 500069777, s)));
            RewardVideoAd2.this.destroy();
        }
    };
    /**
     * Passed to showRewardVideo from both onADLoaded and show(), so events reach the callback the
     * same way in both modes.
     */
    private final AdRequestParam.ADRewardVideoListener rewardListener = new AdRequestParam.ADRewardVideoListener() {

        @Override
        public void onAdClick(Bundle bundle) {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClick");
            if (callback != null) {
                callback.onAdClick(adModel);
            }
        }

        @Override
        public void onAdClose(Bundle bundle) {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClose");
            if (callback != null) {
                callback.onAdClose(adModel);
            }
            // Close ends this ad's life: the callback runs before the library object is destroyed.
            RewardVideoAd2.this.destroy();
        }

        @Override
        public void onAdShow(Bundle bundle) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onAdShow");
            if (callback != null) {
                callback.onAdShow(adModel);
            }
        }

        @Override
        public void onVideoError(Bundle bundle) {
            // A playback error is recorded as LOAD_ERROR with the fixed text "error", because the
            // Bundle is not read; no callback method is invoked.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onVideoError");
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500119777, String.format(" onVideoError: on ad error, %s, %s", 500119777, "error")));
            AdLog.error(new AdError2(500119777, adModel.getChannelId() + String.format(" onVideoError: on ad error, %s, %s", 500119777, "error")));
            RewardVideoAd2.this.destroy();
        }

        @Override
        public void onReward(Bundle bundle) {
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onReward");
            if (callback != null) {
                callback.onReward(adModel);
            }
        }

        // Skip and completion are only logged; the reward arrives through onReward and the end of
        // the ad through onAdClose.
        @Override
        public void onSkippedVideo(Bundle bundle) {
            AdLog.info("[" + adModel.getChannelId() + "] onSkippedVideo");
        }

        @Override
        public void onVideoComplete(Bundle bundle) {
            AdLog.info("[" + adModel.getChannelId() + "] onVideoComplete");
        }

    };

    /**
     * Private, so outside code must supply adModel through the public constructor; the listeners
     * read adModel without null checks.
     */
    private RewardVideoAd2() {
        //hide
    }

    public RewardVideoAd2(Activity activity, String slotTag, String userId, AdModel adModel, RewardCallback callback) {
        this.activity = activity;
        this.slotTag = slotTag;
        this.userId = userId;
        this.adModel = adModel;
        this.callback = callback;
        this.selfRef = this;
    }

    @Override
    public RewardVideoAd2 prepare() {
        // Guarded so that repeated prepare() calls reuse the first request and its parameters.
        if (adRequest == null) {
            Bundle bundle = new Bundle();
            // Countdown in seconds, taken from the model timeout: 3000 gives 3, 1500 gives 1 by
            // integer division, and 1000 or less falls back to 5.
            bundle.putInt("countdown", adModel.getTimeout() > 1000 ? (int) (adModel.getTimeout() / 1000) : 5);
            // The parameters bind loadListener, so the load result comes back to this instance.
            adRequestParam = new AdRequestParam.Builder()
                    .adslotID(adModel.getAdId())
                    .adType(4)
                    .adLoadListener(loadListener)
                    .extraBundle(bundle)
                    .build();
            adRequest = com.telrono.advlib.api.AiClkAdManager.getInstance().createAdRequest();
        }
        return this;
    }

    @Override
    public RewardVideoAd2 load() {
        // An empty ad id fails at once without calling the library; prepare() must have run first,
        // otherwise the else branch reports a null api object.
        if (adModel == null || TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (adRequest != null) {
                // onAdRequest fires only when the request is actually sent.
                if (callback != null)
                    callback.onAdRequest(adModel);
                adRequest.invokeADV(adRequestParam);
            }  else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    public void destroy() {
        if (adObject != null) {
            adObject.destroy();
        }
    }

    @Override
    public RewardVideoAd2 show() {
        // Acts only in preload mode after a successful load. Outside preload mode the video was
        // already shown from onADLoaded, and before a load it does nothing.
        if (adObject != null && null != adModel && adModel.isPreload()) {
            adObject.showRewardVideo(activity, rewardListener);
        }
        return this;
    }
}
