/*
 * Adapts the AnyThink rewarded-video API to the AdBase init/load/show lifecycle for one slot's
 * AdModel, and implements CacheableAd so a loaded ad can be registered in the settings cache.
 * init() builds the SDK object by reflection and wires up the listener fields; load() needs that
 * object and records an error without it; show() displays it on the stored Activity. When a load
 * succeeds and auto-show is on, the ad is shown at once or, in cache mode, registered as ready for
 * later display. Listener callbacks update status and timestamped events on the AdModel and
 * forward exposure, video start, reward, click and close to the RewardVideoCallback.
 */
package com.ads.sdk.channel.anythink.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.jihuoniao.sdk.lib.AdCache;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.CacheableAd;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * AdType:  激励视频
 * 渠道方：Anythink
 */
public class RewardVideoAd2 extends AdBase<RewardVideoAd2> implements CacheableAd<RewardVideoAd2> {

    // 广告模型
    private AdModel adModel;
    /**
     * Each call site checks for null, so a missing callback only stops forwarding.
     */
    private RewardVideoCallback callback;
    private Activity activity;// 上下文 Activity
    private ATRewardVideoAd rewardVideo;// 激励视频广告对象
    private String placementId = "";// 广告位 ID
    private String scenario = "";// 广告场景 ID
    /**
     * Holds the outer instance so the anonymous listener can hand it to settings.cache; inside
     * that anonymous class, this would mean the listener.
     */
    private RewardVideoAd2 self;
    /**
     * volatile makes a write from one thread visible to readers on another thread.
     */
    private volatile boolean loadInProgress = false;
    private volatile boolean showInProgress = false;

    /**
     * Private, so instances can only come from the full constructor.
     */
    private RewardVideoAd2() {
    }

    /**
     * Stores references and clears the flags; no SDK object is built until init().
     */
    public RewardVideoAd2(final Activity activity, final String placementId, final String scenario, final AdModel adModel, final RewardVideoCallback callback) {
        this.activity = activity;
        this.placementId = placementId;
        this.scenario = scenario;
        this.adModel = adModel;
        this.callback = callback;
        this.self = this;
        resetFlags();
    }

    /**
     * Called from the constructor and from every error path in load() and init(), so each failure
     * leaves both flags false.
     */
    private void resetFlags() {
        loadInProgress = false;
        showInProgress = false;
    }
    
    // anythink 自动加载监听
    private ATRewardVideoAutoLoadListener autoLoadListener = new ATRewardVideoAutoLoadListener() {
        // Auto-load results are only logged; status changes come from rewardListener.
        @Override
        public void onRewardVideoAutoLoaded(String s) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardVideoAutoLoaded");
        }

        @Override
        public void onRewardVideoAutoLoadFail(String s, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardVideoAutoLoadFail");
        }
    };

    // 下载回调
    private ATAppDownloadListener downloadListener = new ATAppDownloadListener() {
        // Download lifecycle events are only logged and change neither the model nor the callback.
        @Override
        public void onDownloadFail(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadFail");
        }

        @Override
        public void onDownloadFinish(ATAdInfo atAdInfo, final long l, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadFinish");
        }

        @Override
        public void onDownloadPause(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadPause");
        }

        @Override
        public void onDownloadStart(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadStart");
        }

        @Override
        public void onDownloadUpdate(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadUpdate");
        }

        @Override
        public void onInstalled(ATAdInfo atAdInfo, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] onInstalled");
        }
    };

    // 渠道状态监听
    private ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
        // Per-source attempt, bidding and fill events are only logged; overall success or failure
        // is decided in rewardListener.
        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceAttempt");
        }

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceBiddingAttempt");
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceBiddingFail");
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceBiddingFilled");
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceLoadFail");
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAdSourceLoadFilled");
        }
    };
    
    @Override
    public RewardVideoAd2 load() {
        // An empty or null placement id ends here with LOAD_ERROR, before the SDK is touched.
        if (adModel == null || TextUtils.isEmpty(adModel.getPlacementId())) {
            // 广告模型或广告位ID为空
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getSlotId() + " adId empty error"));
        } else if (rewardVideo != null) {
            // onRequest is reported only on the branch that actually starts an SDK load.
            if (callback != null) {
                callback.onRequest(adModel);
            }
            // The result comes back later through rewardListener, not as a return value.
            rewardVideo.load();
        } else {
            // Reached when init() was not called or failed, leaving rewardVideo null.
            resetFlags();
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getSlotId() + "ad api object null"));
        }

        return this;
    }

    @Override
    public RewardVideoAd2 init() {

        // The null check keeps repeated init() calls from creating a second SDK object or
        // registering auto-load again.
        if (rewardVideo == null) {
            try {
                // 通过反射初始化 anythink 自动加载
                /* ATRewardVideoAutoAd */
                Method initMethod = findMethod(String.format("%s.%s", "com.anythink.rewardvideo.api", "ATRewardVideoAutoAd"), "init", Context.class, String[].class, ATRewardVideoAutoLoadListener.class);
                // Static method, so the receiver is null; it is passed the Activity, a null
                // placement array and autoLoadListener.
                initMethod.invoke(null, activity, null, autoLoadListener);
                
                /* ATRewardVideoAd */
                Constructor<?> constructor = findConstructor(String.format("%s.%s", "com.anythink.rewardvideo.api", "ATRewardVideoAd"), Context.class, String.class);
                // Built from the model's placement id. The listeners are attached before any
                // load(), so the load result reaches rewardListener.
                rewardVideo = (ATRewardVideoAd) constructor.newInstance(activity, adModel.getPlacementId());
                rewardVideo.setAdListener(rewardListener);
                rewardVideo.setAdDownloadListener(downloadListener);
                rewardVideo.setAdSourceStatusListener(sourceStatusListener);
            } catch (ClassNotFoundException e) {
                // Reflective failures are absorbed here: rewardVideo stays null, the model becomes
                // LOAD_ERROR, and a later load() records "ad api object null".
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                resetFlags();
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "unknown error " + e.getMessage()));
            }
        }

        return this;
    }

    @Override
    public RewardVideoAd2 show() {
        // Does nothing when init() produced no SDK object; readiness is not checked here.
        if (rewardVideo != null) {
            rewardVideo.show(activity);
        }
        return this;
    }

    /**
     * 监听器
     */
    private ATRewardVideoExListener rewardListener = new ATRewardVideoExListener() {

        /**
         * 广告加载完成
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            /*
             * 提交使用的广告位ID和场景ID，上报进入广告场景。
             */
            ATRewardVideoAd.entryAdScenario(adModel.getPlacementId(), adModel.getScenarioId());
            // The scenario is reported first, then isAdReady gates everything after it; if the ad
            // is not ready, no status, event or callback follows.
            if (rewardVideo.isAdReady()) {
                AdLog.debug("[" + adModel.getSlotId() + "] onAdLoaded");

                adModel.setStatus(AdStatus.LOADED);
                // Appends event code 7 with the current time in milliseconds.
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));

                // With auto-show off, the model is marked LOADED but onLoaded is not called from
                // here.
                if (settings.isAutoShow()) {
                    // Outside cache mode, onLoaded is called before show, so the caller hears of
                    // the load before display starts.
                    if (!adModel.isCacheMode()) {// 直接展示

                        if (callback != null) {
                            callback.onLoaded(adModel);
                        }

                        rewardVideo.show(activity);
                    } else {// 缓存为就绪状态，稍后展示
                        // Passes the state IS_READ, 0L, the slot id as a string, the scenario
                        // stored by the constructor, the channel code and the placement id;
                        // onLoaded follows once the entry is registered.
                        settings.cache(self, AdCache.State.IS_READ, 0L, adModel.getSlotId() + "", scenario, adModel.getChannelCode(), adModel.getPlacementId());
                        if (callback != null) {
                            callback.onLoaded(adModel);
                        }
                    }
                }
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdPlayStart");
            // Exposure is recorded at play start with event code 2, then onExpose and onVideoStart
            // fire in that order.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) {
                callback.onExpose(adModel);
            }

            if (callback != null) {
                callback.onVideoStart(adModel);
            }
        }

        /**
         * 广告加载失败
         */
        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdFailed");
            // Sets LOAD_ERROR and event code 5; the stored message joins code and description
            // directly, as "3001" plus "no fill" giving "3001no fill".
            adModel.setStatus(AdStatus.LOAD_ERROR);// load status change
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500069777, adError.getCode() + adError.getDesc()));
            // The slot id appears twice in the logged text: slot 12 with code 3001 and description
            // x gives "12[12] onNoAD: on ad error, 3001, x".
            AdLog.error(new AdError2(500069777, adModel.getSlotId() + String.format("[%s] onNoAD: on ad error, %s, %s", adModel.getSlotId(), adError.getCode(), adError.getDesc())));
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // Event code 4 is appended before onReward is forwarded.
            adModel.getEvents().add(new StatusEvent(4, System.currentTimeMillis()));
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardVerify");
            if (callback != null) {
                callback.onReward(adModel);
            }
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdPlayFailed");

            // A playback failure is reported as onClose, so the caller sees the ad closed with no
            // reward callback from this path.
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdPlayEnd");
        }

        // Replay events are only logged.
        @Override
        public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdAgainPlayStart");
        }

        @Override
        public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdAgainPlayEnd");
        }

        @Override
        public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdAgainPlayFailed");
        }

        @Override
        public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdAgainPlayClicked");
        }

        // A second reward is only logged and is not forwarded through onReward.
        @Override
        public void onAgainReward(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] onAgainReward");
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            // A click is forwarded without adding an event to the model.
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdPlayClicked");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            // Close is forwarded without changing the model status.
            AdLog.debug("[" + adModel.getSlotId() + "] onRewardedVideoAdClosed");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        // 下载确认
        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            // The confirm info is only logged.
            AdLog.debug("[" + adModel.getSlotId() + "] onDownloadConfirm");
        }

        /**
         * deeplink 回调
         *
         * @param atAdInfo 广告信息
         * @param success  是否成功拉起目标应用
         */
        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean success) {
            // The success flag is ignored; every deeplink result is only logged.
            AdLog.debug("[" + adModel.getSlotId() + "] onDeeplinkCallback");
        }
    };
}
