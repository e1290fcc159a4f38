/*
 * Loads a full-screen video ad from the ad SDK, found through reflection on a configurable package
 * prefix, and reports its progress through a FullScreenCallback and a shared AdModel. init()
 * builds the ad native object and the slot once, and load() checks the ad id and both objects
 * before requesting. fullScreenListener handles the result: when the ad loads, interaction and
 * download listeners are attached, and when the video is cached while tracker is active, the ad is
 * shown at once on the stored activity and onCached follows. Reflection failures, an empty ad id,
 * missing objects and SDK errors each set LOAD_ERROR and an ErrorInfo on the model.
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
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class FullScreenAdLoader extends AdBase<FullScreenAdLoader> {
    private AdModel adModel;
    private Activity activity;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private FullScreenCallback callback;

    /**
     * Being private, this constructor leaves the five-argument one as the only way to create a
     * loader from outside.
     */
    private FullScreenAdLoader(){

    }

    @Override
    public FullScreenAdLoader self() {
        return this;
    }

    /**
     * Creates the ad native object and the ad slot through reflection.
     */
    @Override
    public FullScreenAdLoader init() {
        // Only adNative is guarded, so once it is set a later init() call does nothing even if the
        // slot was never built; load() then reports the missing slot.
        if (adNative == null){
            try {
                // load sdk val
                Object instance=  findMethod(java.lang.String.format("%s.%s", sdkPackage,"TTAdSdk"), "getAdManager").invoke(null);
                // The manager methods are resolved by a fixed class name, not the prefix;
                // requestPermissionIfNecessary runs before createAdNative, and both receive the
                // stored activity as the Context.
                findMethod("com.bytedance.sdk.openadsdk.TTAdManager","requestPermissionIfNecessary", Context.class).invoke(instance, activity);
                adNative = (TTAdNative)findMethod("com.bytedance.sdk.openadsdk.TTAdManager","createAdNative", Context.class).invoke(instance, activity);

                // The slot carries only the code id and the LOAD load type; no size or ad count is
                // set.
                adSlot = ((AdSlot.Builder) findClass(java.lang.String.format("%s.%s", sdkPackage,"AdSlot$Builder")).newInstance())
                        .setCodeId(adModel.getAdId())
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();


            } catch (NoSuchMethodException  e) {
                // A missing method is reported as an absent channel package.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getIndex() + "", 500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getIndex() + " No channel package at present " + e.getMessage()));
            }catch (ClassNotFoundException e){
                // A missing class is reported as a channel interface error, under the same code as
                // a missing method.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getIndex() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getIndex() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // Access, invocation and instantiation failures share that code, with an "unknown
                // error" message.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getIndex() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getIndex() + " unknown error " + e.getMessage()));
            }
        }

        return this;
    }

    @Override
    public FullScreenAdLoader load() {
        // Checks run in order: first an empty ad id, then a null native object or slot; only a
        // request that passes both notifies onRequest and is sent.
        if (TextUtils.isEmpty(adModel.getAdId()) ){
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getIndex() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777,  adModel.getIndex()+" adId empty error"));
        }else if (adNative == null || adSlot == null){
            // Covers init() never called, init() failing before createAdNative, and init() failing
            // after it but before the slot was built.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getIndex() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getIndex()+" ad api object null"));
        }else {
            if (this.callback != null) this.callback.onRequest(adModel);
            // The outcome comes back through fullScreenListener, not through the return value.
            adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
        }
        return this;
    }

    private String sdkPackage = "";
    private String extraInfo = "";
    /**
     * Stores everything init() and the listener need; nothing is created until init() runs.
     */
    public FullScreenAdLoader(Activity activity, String sdkPackage, String extraInfo, AdModel adModel, FullScreenCallback callback) {
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.extraInfo = extraInfo;
        this.adModel = adModel;
        this.callback = callback;
    }

    /**
     * Built when the object is constructed, but its methods read adModel, callback and activity
     * only when events fire, after the constructor has set them.
     */
    private final TTAdNative.FullScreenVideoAdListener fullScreenListener = new TTAdNative.FullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The SDK's code and message are stored unchanged in ErrorInfo, while the log entry
            // uses a fixed code and appends them.
            adModel.setError(ErrorInfo.create(adModel.getIndex() + "", code, message));
            AdLog.error(new AdError2(500069777, adModel.getIndex() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onFullScreenVideoCached() {
            // This overload only logs; the status change and the showing happen in the overload
            // that receives the ad.
            AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoCached");
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoAdLoad");
            // The ad is marked LOADED and the event recorded before the listeners are attached;
            // nothing is shown at this point.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onAdShow");
                    // The show is recorded as an event on the model before the callback runs.
                    adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                    if (callback != null) callback.onShow(adModel);
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onAdClicked");
                    if (callback != null) callback.onClick(adModel);
                }

                @Override
                public void onAdClose() {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onAdClose");
                    if (callback != null) callback.onClose(adModel);
                }

                @Override
                public void onVideoComplete() {
                    // Video completion is only logged and reaches no callback method.
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onSkippedVideo");
                     if (callback != null) callback.onSkip(adModel);
                }
            });
            // Download progress is only logged; none of these events reach the callback.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onDownloadActive");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onDownloadFailed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onInstalled");
                }

                @Override
                public void onIdle() {
                }
            });
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            AdLog.info("[" + adModel.getIndex() + "] " + AdType.FULLSCREENAD.label + " onRenderSuccess");
            // Sets LOADED again and adds another event of the same kind, so a model that gets both
            // the load and the cached callback records two of them.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Only while tracker is active is the ad shown, immediately and with the
            // GAME_GIFT_BONUS scene; otherwise caching is recorded, but neither the show nor
            // onCached happens.
            if (tracker.isActive()) {
                // A null ad skips showing, but onCached still fires.
                if (ad != null) ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                if (callback != null) callback.onCached(adModel);
            }
        }
    };
}
