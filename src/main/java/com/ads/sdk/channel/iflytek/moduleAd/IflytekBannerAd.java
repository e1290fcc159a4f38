/*
 * Adapts an IFLYBannerAd into the shared AdBase flow: create() builds the banner through a static
 * factory found by reflection, load() sets request parameters and starts loading, and adListener
 * reacts to the results. Both create() and load() hand their work to activity.runOnUiThread, so
 * when they are called in that order from one thread the banner exists before loading starts. A
 * received ad replaces the container's children with the banner and shows it; a failure records
 * the error and destroys the banner, so another create() is needed before the next load.
 */
package com.ads.sdk.channel.iflytek.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SdkError;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.shu.priory.IFLYBannerAd;
import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYAdListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IflytekBannerAd extends AdBase<IflytekBannerAd> {
    private String placementId = "";
    private String appId = "";
    private IFLYBannerAd bannerAd;
    private Activity activity;
    private ViewGroup container;
    private AdModel adModel;
    private BannerCallback listener;
    /**
     * Records load results and exposure in adModel and passes load, exposure, close and click on
     * to the BannerCallback, checking for a null listener each time.
     */
    private final IFLYAdListener adListener = new IFLYAdListener() {
        @Override
        public void onAdFailed(AdError adError) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // The ErrorInfo keeps the ad's own error code, while the logged SdkError uses a fixed
            // code and formats, for example, code 3 with message "x" as " onAdFailed: on ad error,
            // 3, x".
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", adError.getErrorCode(), adError.getMessage()));
            AdLog.error(new SdkError(500069777, "[" + adModel.getChannelName() + "]" + String.format(" onAdFailed: on ad error, %d, %s", adError.getErrorCode(), adError.getMessage())));
            // Releasing and nulling the banner here means a later load() finds bannerAd null and
            // requests nothing.
            destroyBanner();
        }

        @Override
        public void onAdReceive() {
            AdLog.info("[" + adModel.getChannelName() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
            // Only when the inherited callback allows showing: the listener hears onLoaded first,
            // then the banner, which addView requires to be a View, replaces whatever the
            // container held, and showAd() runs even without a container.
            if (callback.shouldShow()) {
                if (listener != null) {
                    listener.onLoaded(adModel);
                }
                if (container != null) {
                    container.removeAllViews();
                    container.addView(bannerAd);
                }
                bannerAd.showAd();
            }
        }

        // Confirm, cancel and downloading callbacks are left empty and never touch the model.
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onAdExposure() {
            // Exposure appends a StatusEvent with code 2 before the listener is told; clicks and
            // closes record no event.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelName() + "] onAdExposure");
            if (listener != null) {
                listener.onExposure(adModel);
            }
        }

        @Override
        public void onAdClose() {
            AdLog.info("[" + adModel.getChannelName() + "] onAdClose");
            if (listener != null) {
                listener.onClose(adModel);
            }
        }

        @Override
        public void onDownloading() {

        }

        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelName() + "] onAdClick");
            if (listener != null) {
                listener.onClick(adModel);
            }
        }
    };

    /**
     * Private so every instance carries the activity and AdModel that create(), load() and the
     * callbacks dereference.
     */
    private IflytekBannerAd() {
    }

    @Override
    public IflytekBannerAd show() {
        return this;
    }

    @Override
    public IflytekBannerAd load() {
        // An empty or null ad id fails at once with LOAD_ERROR and posts no work to the UI thread.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500049777, "adId empty error"));
            AdLog.error(new SdkError(500069777, adModel.getChannelName() + " adId is empty"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRequest(adModel);
                    }

                    // Loading only proceeds once create() has produced the banner; onRequest above
                    // has already fired either way.
                    if (null != bannerAd) {
                        // Prefer the OAID, fall back to the other device identifier
                        String oaid = "";
                        // With no device info at all the empty default is sent; an empty OAID with
                        // device id "abc" sends "abc".
                        if (AdConfig.deviceInfo != null && !TextUtils.isEmpty(AdConfig.deviceInfo.getOaid())) {
                            oaid = AdConfig.deviceInfo.getOaid();
                        } else if (AdConfig.deviceInfo != null) {
                            oaid = AdConfig.deviceInfo.getDeviceId();
                        }
                        bannerAd.setParameter("oaid", oaid);
                        // Debug mode is forced off, and adListener is handed to loadAd so results
                        // come back through the callbacks above.
                        bannerAd.setParameter("debug_mode", false);
                        bannerAd.loadAd(adListener);
                    }
                }
            });
        }
        return this;
    }

    @Override
    public IflytekBannerAd create() {
        if (bannerAd == null) {
            // The factory is static, so it is invoked with a null receiver and given the
            // application context rather than the activity; when called off the UI thread,
            // bannerAd is assigned after this method has returned.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String priory = String.format("%s.%s", "com.shu.priory", "IFLYBannerAd");
                        Method method = findMethod(priory, "createBannerAd", Context.class, String.class);
                        bannerAd = (IFLYBannerAd) method.invoke(null, activity.getApplicationContext(), adModel.getAdId());
                    } catch (NoSuchMethodException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.error(new SdkError(500059777, adModel.getChannelName() + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.error(new SdkError(500059777, adModel.getChannelName() + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "unknown error " + e.getMessage()));
                        AdLog.error(new SdkError(500059777, adModel.getChannelName() + " unknown error " + e.getMessage()));
                    }
                }
            });

        }
        return this;
    }

    public IflytekBannerAd(Activity activity, String placementId, ViewGroup container, String appId, AdModel adModel, BannerCallback listener) {
        this.placementId = placementId;
        this.activity = activity;
        this.container = container;
        this.appId = appId;
        this.adModel = adModel;
        this.listener = listener;
    }

    /**
     * Does nothing once the banner is gone, so repeated failures release it only once.
     */
    private void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
