/*
 * Wraps the AnyThink interstitial API in the AdBase init/load/show lifecycle for one ad slot,
 * described by an AdModel. init() finds the auto-load entry point and the ATInterstitial
 * constructor by reflection, then attaches the three listener objects held in fields. load() must
 * come after init(), because it records an error while the ATInterstitial object is still null.
 * Results arrive later on the listeners, which write status, errors and timestamped StatusEvent
 * entries into the shared AdModel and pass request, exposure, click and close on to the
 * InterstitialCallback. The ad is displayed only from the loaded callback when settings ask for
 * auto-show; show() itself displays nothing.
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
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * AdType:  插屏
 * 渠道方：Anythink
 */
public class InterstitialAd2 extends AdBase<InterstitialAd2> {

    // 广告模型
    private AdModel adModel;
    /**
     * Every call site checks this callback for null, so a null callback only stops forwarding and
     * never stops status updates on the AdModel.
     */
    private InterstitialCallback callback;
    /**
     * Serves as the Context for the reflective init and constructor calls, and as the host
     * Activity passed to show.
     */
    private Activity activity;// 上下文 Activity
    private ATInterstitial interstitial;// 插屏广告对象
    /**
     * Stored by the constructor, but the SDK calls below read the placement from
     * adModel.getPlacementId() and the scenario from adModel.getScenarioId().
     */
    private String placementId = "";// 广告位 ID
    private String scenario = "";// 广告场景 ID

    /**
     * Private, so outside code can only build an instance through the full constructor.
     */
    private InterstitialAd2() {
    }

    /**
     * Only stores references; no SDK object exists until init() runs.
     */
    public InterstitialAd2(final Activity act, final String placementID, final String scenario, final AdModel adModel, final InterstitialCallback callback) {
        this.placementId = placementID;
        this.activity = act;
        this.scenario = scenario;
        this.adModel = adModel;
        this.callback = callback;
    }

    // 下载回调
    private ATAppDownloadListener downloadListener = new ATAppDownloadListener() {
        // Download progress events for app-install ads are only logged with the slot id; they
        // change neither the AdModel status nor the callback.
        @Override
        public void onDownloadFail(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFail");
        }

        @Override
        public void onDownloadFinish(ATAdInfo atAdInfo, final long l, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFinish");
        }

        @Override
        public void onDownloadPause(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadPause");
        }

        @Override
        public void onDownloadStart(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadStart");
        }

        @Override
        public void onDownloadUpdate(ATAdInfo atAdInfo, final long l, final long l1, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadUpdate");
        }

        @Override
        public void onInstalled(ATAdInfo atAdInfo, final String s, final String s1) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInstalled");
        }
    };

    // 渠道状态监听
    private ATAdSourceStatusListener sourceStatusListener = new ATAdSourceStatusListener() {
        // Per-source attempt, bidding and fill events are only logged; the model's LOADED or
        // LOAD_ERROR status comes from exListener's overall load callbacks instead.
        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceAttempt");
        }

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceBiddingAttempt");
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceBiddingFail");
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceBiddingFilled");
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceLoadFail");
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdSourceLoadFilled");
        }
    };

    @Override
    public InterstitialAd2 init() {

        // The null check makes repeated init() calls reuse the existing ATInterstitial instead of
        // building a second one and registering auto-load again.
        if (interstitial == null) {
            try {
                // 通过反射初始化 anythink 自动加载
                /* ATInterstitialAutoAd */
                Method initMethod = findMethod(String.format("%s.%s", "com.anythink.interstitial.api", "ATInterstitialAutoAd"), "init", Context.class, String[].class, ATInterstitialAutoLoadListener.class);
                // The receiver is null because the method is invoked as static; it gets the
                // Activity, a null placement array and autoLoadListener.
                initMethod.invoke(null, activity, null, autoLoadListener);

                /* ATInterstitial */
                Constructor<?> constructor = findConstructor(String.format("%s.%s", "com.anythink.interstitial.api", "ATInterstitial"), Context.class, String.class);
                // Built from the model's placement id. The listeners are attached right after and
                // before any load(), so the load result reaches exListener.
                interstitial = (ATInterstitial) constructor.newInstance(activity, adModel.getPlacementId());
                interstitial.setAdListener(exListener);
                interstitial.setAdDownloadListener(downloadListener);
                interstitial.setAdSourceStatusListener(sourceStatusListener);
            } catch (NoSuchMethodException ex) {
                // No exception escapes init(): each reflective failure leaves interstitial null,
                // marks the model LOAD_ERROR and logs, so a later load() takes the "ad api object
                // null" branch.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "No channel package at present " + ex.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getSlotId() + " No channel package at present " + ex.getMessage()));
            } catch (ClassNotFoundException ex) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "Channel interface error " + ex.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getSlotId() + " Channel interface error " + ex.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // Covers failures inside the reflected call or constructor, and access problems,
                // with one "unknown error" message.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getSlotId() + " unknown error " + e.getMessage()));
            }
        }

        // Returns this so calls can be chained, as in init().load().
        return this;
    }

    @Override
    public InterstitialAd2 show() {
        return this;
    }

    @Override
    public InterstitialAd2 load() {

        // TextUtils.isEmpty treats null and "" the same, so both end here without reaching the
        // SDK.
        if (TextUtils.isEmpty(adModel.getPlacementId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getSlotId() + " adId empty error"));
        } else if (interstitial != null) {

            // onRequest is reported just before the SDK load is started, and only on this branch,
            // so neither error branch reports a request.
            if (callback != null) {
                callback.onRequest(adModel);
            }

            // 加载商业化广告源
            interstitial.load();
        } else {
            // Reached when init() was never called or failed; the model gets LOAD_ERROR and the
            // callback hears nothing.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getSlotId() + " ad api object null"));
        }

        return this;
    }

    // anythink 自动加载监听
    private ATInterstitialAutoLoadListener autoLoadListener = new ATInterstitialAutoLoadListener() {
        // Auto-load results are only logged; the model status is driven by exListener.
        @Override
        public void onInterstitialAutoLoaded(String s) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAutoLoaded");
        }

        @Override
        public void onInterstitialAutoLoadFail(String s, AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAutoLoadFail");
        }
    };

    /**
     * 监听器
     */
    private ATInterstitialExListener exListener = new ATInterstitialExListener() {

        /**
         * 广告加载完成
         */
        @Override
        public void onInterstitialAdLoaded() {
            /*
             * 提交使用的广告位ID和场景ID，上报进入广告场景。
             */
            ATInterstitial.entryAdScenario(adModel.getPlacementId(), adModel.getScenarioId());
            // The scenario entry is reported first, then isAdReady gates the rest; if the ad is
            // not ready, no status, event or display follows.
            if (interstitial.isAdReady()) {
                AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onADLoaded");
                adModel.setStatus(AdStatus.LOADED);
                // Appends event code 7 with the current time in milliseconds to the model's event
                // list.
                adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                // settings comes from AdBase; with auto-show off the model is only marked LOADED
                // and no callback is made here.
                if (settings.isAutoShow()) {
                    // 加载后直接展示广告
                    if (interstitial != null)
                        interstitial.show(activity);
                }
            }
        }

        /**
         * 广告加载失败
         */
        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Sets LOAD_ERROR and appends event code 5. The stored message joins code and
            // description with no separator, so code "4001" and description "no fill" give "4001no
            // fill".
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getSlotId() + "", 500069777, adError.getCode() + adError.getDesc()));
            AdLog.error(new AdError2(500069777, adModel.getSlotId() + String.format(" onError: on onAdFailed, %s, %s", adError.getCode(), adError.getDesc())));
        }

        /**
         * 广告展示
         */
        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // Exposure appends event code 2, then forwards onExpose.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onADExposed");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) {
                callback.onExpose(adModel);
            }
        }

        /**
         * 点击广告后被调用
         */
        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            // A click is forwarded without adding any event to the model.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + "onAdClick");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        /**
         * 关闭广告后被调用
         */
        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Close is only logged and forwarded; the model status is left as it was.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onAdClose");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            // Video start, end and error are only logged, so a video error does not change the
            // model status.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdVideoStart");
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdVideoEnd");
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdVideoError");
        }

        // 下载确认
        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            // The confirm info is only logged and not acted on.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDownloadConfirm");
        }

        /**
         * deeplink 回调
         *
         * @param atAdInfo 广告信息
         * @param success  是否成功拉起目标应用
         */
        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean success) {
            // The success flag is not used; every deeplink result is only logged.
            AdLog.debug("[" + adModel.getSlotId() + "] " + AdType.INTERSTITIAL.label + " onDeeplinkCallback");
        }
    };
}
