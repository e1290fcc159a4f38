/*
 * Wraps a rewarded video ad from the ad SDK as a cacheable channel. init() builds the native
 * loader from the reflected TTAdSdk manager and a slot sized from the activity's screen, and
 * load() starts the request with the shared rewardListener. When the SDK reports the video cached,
 * the listener keeps the ad in rewardVideoAd, attaches an interaction listener that turns playback
 * events into StatusEvents and RewardCallback calls, and marks the model LOADED. With auto-show
 * on, a non-preload model is shown at once, while a preload model is saved to the cache through
 * configHolder and shown later through show().
 */
package com.ads.sdk.channel.moduleAd2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jihuoniao.sdk.lib.AdCache;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.CacheableAd;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class RewardVideoChannel extends AdBase<RewardVideoChannel> implements CacheableAd<RewardVideoChannel> {
    private TTAdNative adNative;
    private String sdkPackage = "";
    private AdSlot adSlot;
    private String slotKey = "";
    private RewardCallback callback;
    private AdModel adModel;
    private Activity activity;
    /**
     * Set only by the cached callback and read by show(). It holds the last ad the SDK reported as
     * cached.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Holds the same object as this, so the anonymous listener can pass the channel to the cache;
     * inside the listener, this would mean the listener itself.
     */
    private RewardVideoChannel self;

    private RewardVideoChannel() {
    }

    /**
     * Both flags are cleared together by resetFlags() on the failure paths of init() and load().
     */
    private volatile boolean requested = false;
    private volatile boolean shown = false;

    private void resetFlags() {
        requested = false;
        shown = false;
    }

    public RewardVideoChannel(Activity activity, String sdkPackage, String slotKey, AdModel model, RewardCallback callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.slotKey = slotKey;
        this.adModel = model;
        this.callback = callback;
        this.self = this;
        // Starts each new channel with both flags cleared.
        resetFlags();
    }


    @Override
    public RewardVideoChannel load() {
        // An empty ad id is reported with code 500069777, and no request is made.
        if (adModel == null || TextUtils.isEmpty(adModel.getAdId())) {
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            // A missing loader means init() was not run or failed before createAdNative returned.
            if (adNative != null) {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                // The result arrives later through rewardListener; this call returns before the ad
                // is loaded.
                adNative.loadRewardVideoAd(adSlot, rewardListener);

            } else {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + "ad api object null"));
            }
        }
        return this;
    }

    @Override
    public RewardVideoChannel init() {
        if (adNative == null) {
            try {
                // Screen size is read first because the slot asks for full width and half height.
                // For example, a 1080x2340 screen gives an accepted size of 1080x1170.
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // Only the getAdManager lookup goes through reflection. Its result is cast
                // straight to TTAdManager, and createAdNative is called on it directly.
                adNative = ((TTAdManager) findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null))
                        .createAdNative(activity);
                // 模板视频广告期望播放视频的宽高
                adSlot = ((AdSlot.Builder) findClass(String.format("%s.%s", sdkPackage, "AdSlot$Builder")).newInstance()).setCodeId(adModel.getAdId())
                        .setOrientation(1)
                        .setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels / 2).build();
            } catch (ClassNotFoundException e) {
                // Each failure clears the flags, marks LOAD_ERROR and stores error info. Unlike
                // the full-screen channel, nothing is logged here.
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public RewardVideoChannel show() {
        // Shows only a cached ad on a preload model. Non-preload models are shown straight from
        // the cached callback instead, so calling this for them does nothing.
        if (rewardVideoAd != null && adModel != null && adModel.isPreload()) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
        return this;
    }

    /**
     * A single listener shared by every load() on this channel. All its callbacks write into the
     * same adModel and callback.
     */
    private final TTAdNative.RewardVideoAdListener rewardListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // Load errors set status and error info but add no StatusEvent and send no callback
            // notice.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, message));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // Only logged: the ad is not kept at this stage, only once the SDK reports it cached.
            AdLog.debug("[" + adModel.getChannelId() + "] onRewardVideoAdLoad");
        }

        @Override
        public void onRewardVideoCached() {
            AdLog.debug("[" + adModel.getChannelId() + "]onRewardVideoCached");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            AdLog.debug("[" + adModel.getChannelId() + "] onRewardVideoCached");
            // The field is stored before the null check, so a null cached ad also clears any ad
            // held from an earlier load.
            RewardVideoChannel.this.rewardVideoAd = ad;
            if (ad != null) {
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLog.debug("[" + adModel.getChannelId() + "] onAdShow");
                        // A single show event records a StatusEvent and then triggers both onShow
                        // and onExposure, in that order.
                        adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                        if (callback != null) {
                            callback.onShow(adModel);
                        }
                        if (callback != null) {
                            callback.onExposure(adModel);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLog.debug("[" + adModel.getChannelId() + "] onAdVideoBarClick");
                        if (callback != null) {
                            callback.onClick(adModel);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLog.debug("[" + adModel.getChannelId() + "] onAdClose");
                        if (callback != null) {
                            callback.onClose(adModel);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLog.debug("[" + adModel.getChannelId() + "] onVideoComplete");
                        if (callback != null) {
                            callback.onVideoComplete(adModel);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        AdLog.debug("[" + adModel.getChannelId() + "] onVideoError");
                        // A playback failure is recorded on the model as a load error with its own
                        // stored code. The callback gets no notice.
                        adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500119777, "sdk video error"));
                        AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", 500119777, "sdk video error")));
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdLog.debug("[" + adModel.getChannelId() + "] onRewardVerify");
                        // An unverified reward is logged with the SDK's error code and message,
                        // then dropped: no event is added and onReward is not called.
                        if (!rewardVerify) {
                            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onRewardVerify: reward not verified, %d, %s", errorCode, errorMsg)));
                            return;
                        }
                        adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
                        if (callback != null) {
                            callback.onReward(adModel);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping notifies onClose, just as closing does.
                        AdLog.debug("[" + adModel.getChannelId() + "] onSkippedVideo");
                        if (callback != null) {
                            callback.onClose(adModel);
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }
                });
                // Status turns LOADED only after the interaction listener is attached, so any show
                // that follows is already tracked.
                adModel.setStatus(AdStatus.LOADED);
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));

                // With auto-show off, the ad stays in rewardVideoAd but is neither shown nor
                // cached, and onReady is not sent.
                if (configHolder.isAutoShow()) {
                    if (!adModel.isPreload()) {
                        // For a non-preload model, onReady fires first and the ad is then shown
                        // immediately.
                        if (callback != null) {
                            callback.onReady(adModel);
                        }
                        rewardVideoAd.showRewardVideoAd(activity);
                    } else {
                        // Keep the ad for a later show until it expires
                        configHolder.saveAd(self, AdCache.ExpireType.TIME, rewardVideoAd.getExpirationTimestamp(), "" + adModel.getChannelId(), slotKey, adModel.getAdPosition(), adModel.getAdId());
                        // For a preload model, onReady fires only after the ad has been saved with
                        // its own expiration timestamp, keyed by channel id, slot key, position
                        // and ad id.
                        if (callback != null) {
                            callback.onReady(adModel);
                        }
                    }
                }
            }
        }
    };
}
