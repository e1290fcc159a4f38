/*
 * Drives a com.shu.priory interstitial through AdBase's initAd/loadAd flow and shows it as soon as
 * it arrives. initAd obtains the IFLYInterstitialAd from a static factory by reflection,
 * synchronously on the calling thread, and passes a device identifier. loadAd hands
 * interstitialListener to the SDK with the request. The listener writes status, events and errors
 * into the shared AdModel and forwards click, close and exposure to the InterstitialCallback.
 * Nothing in this loader goes through runOnUiThread.
 */
package com.ads.sdk.channel.iflytek.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.DeviceInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.shu.priory.IFLYInterstitialAd;
import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYAdListener;

import java.lang.reflect.InvocationTargetException;

public class InterstitialAdLoader extends AdBase<InterstitialAdLoader> {

    private Activity activity;
    private String placementId = "";
    private String adUnitId = "";
    private AdModel adModel;
    /**
     * May be null; each call on it is guarded.
     */
    private InterstitialCallback interstitialCallback;
    /**
     * Set by initAd and shown from onAdReceive; stays null when creation fails, which loadAd
     * reports.
     */
    private IFLYInterstitialAd interstitialAd;

    private InterstitialAdLoader() {

    }

    /**
     * The ad id given to the SDK comes from adModel.getAdId(), not from placementId or adUnitId.
     */
    public InterstitialAdLoader(Activity activity, String placementId, String adUnitId, AdModel adModel, InterstitialCallback interstitialCallback) {
        this.placementId = placementId;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adModel = adModel;
        this.interstitialCallback = interstitialCallback;
    }

    // 广告实例回调
    private IFLYAdListener interstitialListener = new IFLYAdListener() {
        // Click, close and exposure are passed to the callback when it is set; of the three, only
        // exposure also adds a status event, code 2.
        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + "onAdClick");
            if (interstitialCallback != null) {
                interstitialCallback.onClick(adModel);
            }
        }

        @Override
        public void onAdClose() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClose");
            if (interstitialCallback != null) {
                interstitialCallback.onClose(adModel);
            }
        }

        @Override
        public void onAdExposure() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdExposure");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (interstitialCallback != null) {
                interstitialCallback.onExposure(adModel);
            }
        }

        // The failure goes only to adModel and AdLog; interstitialCallback gets no call for it.
        @Override
        public void onAdFailed(AdError error) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, error.getErrorCode()+error.getErrorDescription()));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on onAdFailed, %d, %s", error.getErrorCode(), error.getErrorDescription())));
        }

        // LOADED and event 7 are recorded whatever the config says; the ad is shown at once only
        // when config is active, and the callback gets no loaded call either way.
        @Override
        public void onAdReceive() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onADLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            if (config.isActive()) {
                if (interstitialAd != null) {
                    interstitialAd.showAd();
                }
            }
        }

        // Download confirm, cancel and progress events are only logged.
        @Override
        public void onConfirm() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onConfirm");
        }

        @Override
        public void onCancel() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onCancel");
        }

        @Override
        public void onDownloading() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloading");
        }
    };


    /**
     * Runs synchronously, so interstitialAd is set, or the error recorded, before this returns;
     * repeat calls keep the existing object.
     */
    @Override
    public InterstitialAdLoader initAd() {
        if (interstitialAd == null) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%s.%s", "com.shu.priory", "IFLYInterstitialAd"));
                // findMethod resolves createInterstitialAd(Context, String) by class name, and
                // invoke gets a null target, which works only for a static method; no listener is
                // bound at this point.
                interstitialAd = (IFLYInterstitialAd) findMethod(sb.toString(), "createInterstitialAd", Context.class, String.class).invoke(null, activity, adModel.getAdId());
                // 设置广告回传的参数
                DeviceInfo deviceInfo = AdConfig.deviceInfo;
                // Sends the OAID when DeviceInfo has a non-empty one, otherwise its device id;
                // without any DeviceInfo the parameter is an empty string.
                String oaid = "";
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid())) {
                    oaid = AdConfig.deviceInfo.getOaid();
                } else if (deviceInfo != null) {
                    oaid = deviceInfo.getDeviceId();
                }
                interstitialAd.setParameter("oaid", oaid);
            } catch (NoSuchMethodException e) {
                // Every creation failure leaves interstitialAd null and records LOAD_ERROR with
                // 500059777; there is no InstantiationException case because nothing is
                // constructed directly.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
                AdLog.report(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
                AdLog.report(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
                AdLog.report(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Must follow initAd: the ad id is checked first, then the SDK object; onRequest fires only
     * when a request is actually sent.
     */
    @Override
    public InterstitialAdLoader loadAd() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "adId empty error"));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (interstitialAd != null) {
                if (interstitialCallback != null) {
                    interstitialCallback.onRequest(adModel);
                }
                // The listener is supplied with each request here, unlike the feed and splash
                // loaders, which bind theirs when the SDK object is constructed.
                interstitialAd.loadAd(interstitialListener);
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                AdLog.report(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    /**
     * Returns this typed as InterstitialAdLoader for AdBase's chained calls.
     */
    @Override
    public InterstitialAdLoader self() {
        return this;
    }
}
