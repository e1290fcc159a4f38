/*
 * Wraps the Baidu SDK's reward video ad for the shared AdBase flow. Unlike the interstitial, it
 * also implements ShowableAd, so a preloaded ad can be displayed later through show(). The
 * constructor stores the collaborators, init() builds the SDK object by reflection and passes the
 * listener into its constructor, and load() starts the request. When the ad loads, a non-preload
 * model is shown at once, while a preload model is reported as ready and left for show(). Events
 * update the shared AdModel and are passed to the RewardVideoCallback when one is present.
 */
package com.ads.sdk.channel.baidu.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdReport;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.ShowableAd;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class BaiduRewardVideoAd extends AdBase<BaiduRewardVideoAd> implements ShowableAd<BaiduRewardVideoAd> {
    private Activity activity;
    /**
     * Holds this instance so the anonymous listener can hand the outer object to
     * reportHandler.report. Inside the listener, "this" would refer to the listener itself.
     */
    private BaiduRewardVideoAd self;
    private AdModel adModel;
    private RewardVideoCallback callback;

    private String channelPackage = "";
    private String slotId = "";
    private RewardVideoAd rewardVideoAd;
    private volatile boolean loadPending;
    private volatile boolean showPending;

    private final RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            if (reportHandler.shouldShow()) {
                if (adModel.getBiddingType() == biddingType) {
                    reportHandler.setEcpm(Integer.parseInt(rewardVideoAd.getECPMLevel()));
                }

                // The preload flag decides who displays the ad. With false, the ad is loaded and
                // shown in one go, and onLoaded is sent before show(). With true, readiness is
                // only reported and the callback notified, and a later show() call does the
                // display.
                if (!adModel.isPreload()) {
                    if (callback != null) {
                        callback.onLoaded(adModel);
                    }
                    rewardVideoAd.show();
                } else {
                    // only cached here; shown later through show()
                    reportHandler.report(self, AdReport.BiddingAdType.IS_READ, 0L, "" + adModel.getChannelId(), slotId, adModel.getAppId(), adModel.getAdId());
                    if (callback != null) {
                        callback.onLoaded(adModel);
                    }
                }
            } else {
                if (adModel.getBiddingType() == biddingType) {
                    rewardVideoAd.biddingFail("203");
                }
            }
        }

        @Override
        public void onAdShow() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdShow");
            // onAdShow triggers both onShow and onExposure, in that order, so the callback gets
            // two notifications for each display.
            if (callback != null) {
                callback.onShow(adModel);
            }
            if (callback != null) {
                callback.onExposure(adModel);
            }
        }

        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClick");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, msg));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", 500069777, msg)));
        }

        @Override
        public void playCompletion() {
            AdLog.info("[" + adModel.getChannelId() + "] playCompletion");
            if (callback != null) {
                callback.onVideoComplete(adModel);
            }
        }

        @Override
        public void onAdClose(float playScale) {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClose");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onAdSkip(float playScale) {
            AdLog.info("[" + adModel.getChannelId() + "] onAdSkip");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onRewardVerify(boolean b) {
            // The event is recorded before the result is checked, so it is present whether
            // verification passed or failed. A false result sets LOAD_ERROR status even though the
            // ad was already played.
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onRewardVerify");
            if (b) {
                if (callback != null) {
                    callback.onReward(adModel);
                }
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500159777, "reward verify error"));
                AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", 500159777, "reward verify error")));
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            AdLog.info("[" + adModel.getChannelId() + "] onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            AdLog.info("[" + adModel.getChannelId() + "] onVideoDownloadFailed");
        }
    };

    private BaiduRewardVideoAd() {}

    public BaiduRewardVideoAd(Activity activity, String channelPackage, String adId, AdModel adModel, RewardVideoCallback callback) {
        super();
        this.activity = activity;
        this.channelPackage = channelPackage;
        this.slotId = adId;
        this.adModel = adModel;
        this.callback = callback;
        // self must be set here, before any listener callback can run, because onAdLoaded passes
        // it to the report.
        self = this;

        resetFlags();
    }

    private void resetFlags() {
        loadPending = false;
        showPending = false;
    }

    @Override
    public BaiduRewardVideoAd show() {
        // Shows the ad only if init() built the SDK object; otherwise it returns without doing
        // anything. For preload models this is the display step after onLoaded. Non-preload models
        // are shown by onAdLoaded itself.
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
        return this;
    }

    @Override
    public BaiduRewardVideoAd init() {
        if (rewardVideoAd == null) {
            try {
                // The listener goes into the SDK constructor itself, which is looked up by its
                // (Context, String, RewardVideoAdListener) signature. Events are therefore wired
                // the moment construction succeeds.
                rewardVideoAd = (RewardVideoAd) findConstructor(String.format("%s.%s", channelPackage, "RewardVideoAd"),
                        Context.class,
                        String.class,
                        RewardVideoAd.RewardVideoAdListener.class).newInstance(activity, adModel.getAdId(), listener);
            } catch (ClassNotFoundException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public BaiduRewardVideoAd load() {
        if (adModel == null
                || TextUtils.isEmpty(adModel.getAdId())) {
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (rewardVideoAd != null) {
                // onRequest comes before the SDK load call, so the callback is told about the
                // request before any load event can arrive.
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                rewardVideoAd.load();
            } else {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                AdLog.reportError(new AdError2(500049777, adModel.getChannelId() + "ad api object null"));
            }
        }
        return this;
    }
}
