/*
 * Wraps a full-screen video ad from the ad SDK as an interstitial channel. init() looks up the SDK
 * manager and slot builder by reflection under sdkPackage, then builds the native loader and the
 * ad slot. load() sends the request with the shared adListener. That listener records status and
 * timestamped StatusEvents on the shared AdModel, attaches interaction and download listeners to a
 * loaded ad, and forwards request, show, click, close and ready notices to the
 * InterstitialCallback when one is set. init() must run before load(); otherwise load() finds the
 * loader or slot null and marks the model LOAD_ERROR.
 */
package com.ads.sdk.channel.moduleAd2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class FullScreenVideoChannel extends AdBase<FullScreenVideoChannel> {
    /**
     * Built once by init() and then reused. init() tests it for null to decide whether to set up,
     * and load() tests it to decide whether it can request.
     */
    private TTAdNative adNative;
    /**
     * Package prefix under which TTAdSdk and AdSlot$Builder are looked up by reflection in init().
     */
    private String sdkPackage = "";
    private AdSlot adSlot;
    private String slotKey = "";
    private InterstitialCallback callback;
    private AdModel adModel;
    private Activity activity;

    /**
     * Private, so instances come only from the public constructor, which supplies the model,
     * activity and callback.
     */
    private FullScreenVideoChannel() {
    }

    /**
     * Showing happens inside the cached callback when auto-show is on, so this returns the channel
     * without any SDK call.
     */
    @Override
    public FullScreenVideoChannel show() {
        return this;
    }

    /**
     * Only stores its arguments; no SDK work happens until init() is called.
     */
    public FullScreenVideoChannel(Activity activity, String sdkPackage, String slotKey, AdModel model, InterstitialCallback callback) {
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.slotKey = slotKey;
        this.adModel = model;
        this.callback = callback;
    }

    @Override
    public FullScreenVideoChannel init() {
        // Setup is skipped once adNative exists, so repeated init() calls keep the first loader
        // and slot.
        if (adNative == null) {
            try {
                // The channel SDK is resolved by reflection so a missing package ends as a load error
                Object managerObj = findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                // The permission request runs on the same manager object before createAdNative,
                // and both receive the activity as their Context.
                findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "requestPermissionIfNecessary", Context.class).invoke(managerObj, activity);
                adNative = (TTAdNative) findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "createAdNative", Context.class).invoke(managerObj, activity);

                // The slot builder is instantiated from sdkPackage and given the model's ad id
                // with the LOAD load type. If this step throws, adNative is already set but adSlot
                // stays null, and load() then reports that as a null api object.
                adSlot = ((AdSlot.Builder) findClass(String.format("%s.%s", sdkPackage, "AdSlot$Builder")).newInstance())
                        .setAdLoadType(TTAdLoadType.LOAD).setCodeId(adModel.getAdId()).build();
            } catch (NoSuchMethodException e) {
                // Each catch marks the model LOAD_ERROR, stores error info keyed by the channel
                // id, and logs with the same code. Only the message prefix tells the failure kinds
                // apart.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, "" + adModel.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public FullScreenVideoChannel load() {
        // A null or empty ad id stops here, before any SDK call and before onRequest, so the
        // callback never sees a request for it.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            // Both the loader and the slot are needed. Either one missing means init() was not
            // called or failed part way.
            if (adNative != null && adSlot != null) {
                if (callback != null) {
                    // onRequest fires before the SDK call, so the callback sees the request even
                    // when the SDK later answers through onError.
                    callback.onRequest(adModel);
                }
                adNative.loadFullScreenVideoAd(adSlot, adListener);
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    /**
     * A single listener instance is shared by every load() on this channel, and all its methods
     * write into the same adModel.
     */
    private final TTAdNative.FullScreenVideoAdListener adListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            // Events are appended with wall-clock millis, so the model's event list keeps the
            // order in which the SDK callbacks arrive.
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelId() + "", code, message));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onFullScreenVideoAdLoad");
            // The cached callback below sets LOADED and adds the same event code again, so one
            // successful request can add two such events.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Attached to each loaded ad. Click, close and show reach the callback, while video
            // completion and skip are only logged.
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClicked");
                    if (callback != null) {
                        callback.onClick(adModel);
                    }
                }

                @Override
                public void onAdClose() {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdSkip");
                    if (callback != null) {
                        callback.onClose(adModel);
                    }
                }

                @Override
                public void onAdShow() {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdShow");
                    // The show event is recorded before onShow runs, so the callback already sees
                    // it in the model's events.
                    adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onShow(adModel);
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onSkippedVideo");
                }
            });

            // Download progress for app-install ads is only logged. None of it changes adModel or
            // reaches the callback.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadActive");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFailed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInstalled");
                }
            });
        }

        // This no-argument variant only logs; the variant that receives the ad is the one that
        // drives showing.
        @Override
        public void onFullScreenVideoCached() {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onFullScreenVideoCached");
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            AdLog.debug("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onRenderSuccess");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // With auto-show off, nothing is shown and onReady is not sent, and the ad object is
            // not kept anywhere in this class.
            if (configHolder.isAutoShow()) {
                if (ad != null) {
                    // The ad is shown at once under the GAME_GIFT_BONUS scene with no custom scene
                    // name. onReady below is sent even when ad is null.
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
                if (callback != null) {
                    callback.onReady(adModel);
                }
            }
        }
    };
}
