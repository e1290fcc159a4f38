/*
 * Wraps the Baidu SDK's splash ad and shows it inside a ViewGroup supplied by the caller as soon
 * as it loads. init() builds the request parameters and the SplashAd object entirely by
 * reflection, with one listener handling both load and interaction events. load() checks the ad id
 * and starts the request. State is recorded on the shared AdModel and passed to the SplashCallback
 * when one is present. show() does nothing, because display happens in onADLoaded.
 */
package com.ads.sdk.channel.baidu.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ChannelPackages;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class BaiduSplashAd extends AdBase<BaiduSplashAd> {
    private Activity activity;
    private Context context;
    /**
     * The view that onADLoaded passes to splashAd.show.
     */
    private ViewGroup container;
    private AdModel adModel;
    private SplashCallback callback;

    private String channelPackage = "";
    private String slotId = "";
    private SplashAd splashAd;

    private final SplashInteractionListener interactionListener = new SplashInteractionListener() {
        @Override
        public void onAdDismissed() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdDismissed");
            if (callback != null) {
                callback.onDismiss(adModel);
            }
        }

        @Override
        public void onAdPresent() {
            // Presentation adds its own timestamped event and calls onPresent. Splash has no
            // separate onExposure call.
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelId() + "] onAdPresent");
            if (callback != null) {
                callback.onPresent(adModel);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A failure is logged at error level, unlike the info logging elsewhere. It records a
            // timestamped event, LOAD_ERROR status and the SDK message under a fixed code.
            AdLog.error("[" + adModel.getChannelId() + "] onAdFailed");
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500069777, "on ad error " + msg));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " on ad error " + msg));
        }

        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdClick");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onLpClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onLpClosed");
        }

        @Override
        public void onADLoaded() {
            adModel.setStatus(AdStatus.LOADED);
            AdLog.info("[" + adModel.getChannelId() + "] onADLoaded");
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            if (reportHandler.shouldShow()) {
                if (adModel.getBiddingType() == biddingType) {
                    reportHandler.setEcpm(Integer.parseInt(splashAd.getECPMLevel()));
                }
                // When showing is allowed, the ad is displayed into container first and onLoaded
                // is sent afterwards, so the callback is notified only after show has been
                // requested.
                splashAd.show(container);
                if (callback != null) {
                    callback.onLoaded(adModel);
                }
            } else {
                if (adModel.getBiddingType() == biddingType) {
                    splashAd.biddingFail("203");
                }
            }
        }

        @Override
        public void onAdCacheSuccess() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdCacheSuccess");
        }

        @Override
        public void onAdCacheFailed() {
            AdLog.info("[" + adModel.getChannelId() + "] onAdCacheFailed");
        }
    };

    private BaiduSplashAd() {}

    /**
     * init() reads the ad id from adModel, not from the adId argument, which is only stored as
     * slotId.
     */
    public BaiduSplashAd(Activity activity, String pack, ViewGroup container, String adId, AdModel adModel, SplashCallback callback) {
        super();
        this.channelPackage = pack;
        this.activity = activity;
        this.container = container;
        this.slotId = adId;
        this.adModel = adModel;
        this.callback = callback;
    }

    @Override
    public BaiduSplashAd show() {
        return this;
    }

    @Override
    public BaiduSplashAd init() {
        // This guard makes repeated init() calls reuse the existing SplashAd and its listener.
        if (splashAd == null) {
            try {
                // The builder is a nested class, so its binary name uses '$'
                // (RequestParameters$Builder). findConstructor is given no parameter types, and
                // newInstance() is called with no arguments.
                RequestParameters.Builder builder = (RequestParameters.Builder) findConstructor(String.format("%s", "com.baidu.mobads.sdk.api.RequestParameters$Builder")).newInstance();
                // Extras are string key/value pairs. All three are set before build(), because the
                // built RequestParameters is what SplashAd receives.
                builder.addExtra("timeout", "4200"); // 4.2S
                builder.addExtra("displayDownloadInfo", "false"); // 是否展示下载条相关的view
                builder.addExtra("use_dialog_frame", "false");
                RequestParameters requestParameters = builder.build();
                // Unlike the other wrappers, the SplashAd class name comes from
                // ChannelPackages.baiduApiPackage(), not from the package passed to the
                // constructor. The constructor takes (Context, String, RequestParameters,
                // SplashAdListener), and the interaction listener fills the last slot.
                splashAd = (SplashAd) findConstructor(String.format("%s.%s", ChannelPackages.baiduApiPackage(), "SplashAd"),
                        Context.class,
                        String.class,
                        RequestParameters.class,
                        SplashAdListener.class).newInstance(activity, adModel.getAdId(), requestParameters, interactionListener);
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "No channel package at present " + e.getMessage()));
                AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "Channel interface error " + e.getMessage()));
                AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "unknown error " + e.getMessage()));
                AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    @Override
    public BaiduSplashAd load() {
        // A null or empty ad id stops here, and no onRequest is sent.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (splashAd != null) {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                splashAd.load();
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                AdLog.reportError(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }
}
