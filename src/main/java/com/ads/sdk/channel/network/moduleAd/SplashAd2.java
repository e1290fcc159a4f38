/*
 * Wraps one splash slot of the telrono ad library. prepare() builds the request once, with a
 * countdown taken from the model timeout, load() sends it, and loadListener displays the returned
 * ad straight into the supplied container. splashListener forwards show, click, skip and time-over
 * to the SplashCallback and clears the container when the splash ends. Progress and errors are
 * written to the shared AdModel as status, error info and timestamped StatusEvents. There is no
 * preload path, and show() does nothing.
 */
package com.ads.sdk.channel.network.moduleAd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

/**
 * 启动(开屏广告)
 */
public class SplashAd2 extends AdBase<SplashAd2> {
    private Activity activity;
    private String slotTag = "";
    private String userId = "";
    private AdModel adModel;
    /**
     * The view the splash is drawn into; it is cleared with removeAllViews when the splash is
     * skipped or times out.
     */
    private ViewGroup container;
    private SplashCallback callback;
    private IMultiAdRequest adRequest;
    private AdRequestParam adRequestParam;
    //加载广告
    private final AdRequestParam.ADLoadListener loadListener = new AdRequestParam.ADLoadListener() {
        @Override
        public void onADLoaded(IMultiAdObject adObject) {
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            // The callback and the display happen only when configHolder.isActive(), but the event
            // and LOADED status below are recorded either way, after the display call.
            if (configHolder.isActive()) {
                if (callback != null) {
                    callback.onAdLoaded(adModel);
                }
                if (adObject != null) {
                    // A null object skips the display without any error, yet the model is still
                    // marked LOADED.
                    adObject.showSplashView(container, splashListener);
                }
            }
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
        }

        @Override
        public void onAdFailed(String s) {
            // The library's message is stored unchanged as the error text, while the log line adds
            // the code; no callback method is invoked.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500069777, s));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + String.format(" onSplashAdLoadFail: on ad error, %d, %s", 500069777, s)));
        }

    };
    //广告回调
    private final IMultiAdObject.SplashEventListener splashListener = new IMultiAdObject.SplashEventListener() {
        @Override
        public void onObShow() {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onSplashAdShow");
            if (callback != null) {
                callback.onAdShow(adModel);
            }
        }

        @Override
        public void onObClicked() {
            AdLog.info(adModel.getChannelId() + " onAdClicked");
            if (callback != null) {
                callback.onAdClick(adModel);
            }
        }

        // Skip and time-over end the splash the same way: views are removed first, so the
        // container is already empty when onAdClose runs.
        @Override
        public void onObSkip() {
            AdLog.info(adModel.getChannelId() + " onSplashAdClose");
            if (container != null) {
                container.removeAllViews();
            }
            if (callback != null) {
                callback.onAdClose(adModel);
            }
        }

        @Override
        public void onObTimeOver() {
            AdLog.info(adModel.getChannelId() + " onSplashAdClose");
            if (container != null) {
                container.removeAllViews();
            }
            if (callback != null) {
                callback.onAdClose(adModel);
            }
        }

    };

    private SplashAd2() {
        //hide
    }

    public SplashAd2(Activity activity, String slotTag, ViewGroup container, String userId, AdModel adModel, SplashCallback callback) {
        this.slotTag = slotTag;
        this.activity = activity;
        this.container = container;
        this.userId = userId;
        this.adModel = adModel;
        this.callback = callback;
    }

    @Override
    public SplashAd2 show() {
        return this;
    }

    @Override
    public SplashAd2 prepare() {
        if (adRequest == null) {
            Bundle bundle = new Bundle();
            // The key here is countdown_time, in seconds: a timeout of 4000 gives 4, and 1000 or
            // less gives 5.
            bundle.putInt("countdown_time", adModel.getTimeout() > 1000 ? (int) (adModel.getTimeout() / 1000) : 5);
            adRequestParam = new AdRequestParam.Builder()
                    .adslotID(adModel.getAdId())
                    .adType(6)
                    .adLoadListener(loadListener)
                    .extraBundle(bundle)
                    .build();
            adRequest = com.telrono.advlib.api.AiClkAdManager.getInstance().createAdRequest();
        }
        return this;
    }

    @Override
    public SplashAd2 load() {
        // Only the ad id is checked here; prepare() must run before this, otherwise the request is
        // reported as a null api object.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
            adModel.setStatus(AdStatus.LOAD_ERROR);
        } else {
            if (adRequest != null) {
                if (callback != null)
                    callback.onAdRequest(adModel);
                adRequest.invokeADV(adRequestParam);
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create(adModel.getChannelId() + "", 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }
}
