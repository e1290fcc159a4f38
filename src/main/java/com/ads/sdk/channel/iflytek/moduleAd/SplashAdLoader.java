/*
 * Loads a com.shu.priory splash ad into a caller-supplied container and reports its life cycle to
 * a SplashCallback. initAd creates the IFLYSplashAd by reflection on the UI thread with
 * splashListener bound, then sets the device identifier, a count_down of 5 and debug mode off.
 * loadAd posts the fetch to the UI thread. When the ad arrives and config is active, showAd into
 * the container is posted and onLoaded is reported; a skip or the countdown ending both lead to
 * onDismiss and destroy. Failures from creation, an empty ad id or the SDK are written to the
 * shared AdModel and AdLog, not sent through the callback.
 */
package com.ads.sdk.channel.iflytek.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.DeviceInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYSplashListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SplashAdLoader extends AdBase<SplashAdLoader> {
    private SplashAdLoader() {

    }

    private Activity activity;
    private String placementId = "";
    private String adUnitId = "";
    private AdModel adModel;
    /**
     * May be null; each call on it is guarded.
     */
    private SplashCallback splashCallback;
    /**
     * Set inside initAd's UI-thread runnable; null means creation failed or the runnable has not
     * run yet.
     */
    private IFLYSplashAd splashAd;
    /**
     * Receives the ad from showAd once onAdLoaded fires with config active.
     */
    private ViewGroup container;

    /**
     * Argument order differs from the other loaders: container sits between placementId and
     * adUnitId, and the ad id used comes from adModel.
     */
    public SplashAdLoader(Activity activity,String placementId, ViewGroup container, String adUnitId, AdModel adModel, SplashCallback splashCallback) {
        this.placementId = placementId;
        this.activity = activity;
        this.container = container;
        this.adUnitId = adUnitId;
        this.adModel = adModel;
        this.splashCallback = splashCallback;
    }

    // 广告实例回调
    private final IFLYSplashListener splashListener = new IFLYSplashListener() {

        // showAd is posted to the UI thread but onLoaded is called directly, so the callback can
        // run before the ad is in the container; with config inactive the model is still LOADED
        // and neither happens.
        @Override
        public void onAdLoaded() {
            adModel.setStatus(AdStatus.LOADED);
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            if (config.isActive()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splashAd.showAd(container);
                    }
                });
                if (splashCallback != null) {
                    splashCallback.onLoaded(adModel);
                }
            }
        }

        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClick");
            if (splashCallback != null) {
                splashCallback.onClick(adModel);
            }
        }

        // Only adModel and AdLog hear of the failure; splashCallback has no failure call here.
        @Override
        public void onAdFailed(AdError error) {
            AdLog.error("[" + adModel.getChannelId() + "] onNoAdError");
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, error.getErrorCode() + " on ad error " + error.getErrorDescription()));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + error.getErrorCode() + " on ad error " + error.getErrorDescription()));
        }

        @Override
        public void onAdExposure() {
            // Exposure adds event 2, alongside 7 on load and 5 on failure.
            AdLog.info("[" + adModel.getChannelId() + "] onAdExposure");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (splashCallback != null) {
                splashCallback.onExposure(adModel);
            }
        }

        // Skip and countdown end are handled the same way: onDismiss first, then destroy, so the
        // callback runs while the SDK object still exists.
        @Override
        public void onAdSkip() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdSkip");
            if (splashCallback != null) {
                splashCallback.onDismiss(adModel);
            }
            if (splashAd != null) {
                splashAd.destroy();
            }
        }

        @Override
        public void onAdTimeOver() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdTimeOver");
            if (splashCallback != null) {
                splashCallback.onDismiss(adModel);
            }
            if (splashAd != null) {
                splashAd.destroy();
            }
        }

        // Download confirm, cancel and progress events are only logged, the last one at error
        // level.
        @Override
        public void onConfirm() {
            AdLog.info("[" + adModel.getChannelId() + "] onConfirm");
        }

        @Override
        public void onCancel() {
            AdLog.info("[" + adModel.getChannelId() + "] onCancel");
        }

        @Override
        public void onDownloading() {
            AdLog.error("[" + adModel.getChannelId() + "] onDownloading");
        }
    };

    /**
     * Creation is posted to the UI thread, so from a background thread this returns before
     * splashAd is set; while splashAd is set, further calls post nothing.
     */
    @Override
    public SplashAdLoader initAd() {
        if (splashAd == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("%s.%s", "com.shu.priory", "IFLYSplashAd"));
                        // findConstructor resolves the class by name with the (Context, String,
                        // IFLYSplashListener) signature; splashListener is bound at construction,
                        // so loadAd passes nothing.
                        final Constructor<?> constructor = findConstructor(sb.toString(), Context.class, String.class, IFLYSplashListener.class);
                        splashAd = (IFLYSplashAd) constructor.newInstance(activity, adModel.getAdId(), splashListener);
                        // 设置广告回传的参数
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        // Sends the OAID when DeviceInfo has a non-empty one, otherwise its device
                        // id; without any DeviceInfo the parameter is an empty string.
                        String oaid = "";
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid())) {
                            oaid = AdConfig.deviceInfo.getOaid();
                        } else if (deviceInfo != null) {
                            oaid = AdConfig.deviceInfo.getDeviceId();
                        }
                        splashAd.setParameter("oaid", oaid);
                        //预设开屏倒计时
                        splashAd.setParameter("count_down", 5);
                        splashAd.setParameter("debug_mode", false);
                    } catch (NoSuchMethodException e) {
                        // Each creation failure leaves splashAd null and records LOAD_ERROR with
                        // 500059777; loadAd later reports the null object with 500049777.
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
                        AdLog.report(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
                    }
                }
            });
        }
        return this;
    }

    /**
     * The ad id is checked on the caller's thread; the runnable that follows is queued after any
     * initAd runnable posted earlier from the same thread, so a null splashAd there means creation
     * failed.
     */
    @Override
    public SplashAdLoader loadAd() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "adId empty error"));
            AdLog.report(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashAd != null) {
                        if (splashCallback != null) {
                            // onRequest fires only when a request is really sent, just before the
                            // SDK call.
                            splashCallback.onRequest(adModel);
                        }
                        // 调用loadAd加载广告
                        splashAd.loadAd();
                    } else {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                        AdLog.report(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
                    }
                }
            });

        }
        return this;
    }

    /**
     * Returns this typed as SplashAdLoader for AdBase's chained calls.
     */
    @Override
    public SplashAdLoader self() {
        return this;
    }
}
