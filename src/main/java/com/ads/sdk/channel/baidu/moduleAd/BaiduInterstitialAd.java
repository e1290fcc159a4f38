/*
 * Wraps the Baidu SDK's express interstitial ad so the shared AdBase flow can drive it. init()
 * builds the SDK object by reflection and attaches two listeners, load() checks the ad id and
 * starts the SDK request, and the load listener shows the ad as soon as it arrives. Progress and
 * failures are recorded on the shared AdModel (status, events, error) and passed to the
 * InterstitialCallback when one was given. init() must run before load(); otherwise load() finds
 * no SDK object and records an error. show() does nothing, since display happens inside
 * onADLoaded.
 */
package com.ads.sdk.channel.baidu.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

import java.lang.reflect.InvocationTargetException;

public class BaiduInterstitialAd extends AdBase<BaiduInterstitialAd> {

    private Activity activity;
    private AdModel adModel;
    private InterstitialCallback callback;

    private String channelPackage = "";
    private String slotId = "";
    /**
     * Null until init() succeeds. Every failure path of init() leaves it null, and load() then
     * reports that.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * Receives the SDK's load, display and click events. Each handler reads adModel, so adModel
     * must be set before any event fires, and the public constructor does that.
     */
    private final ExpressInterstitialListener listener = new ExpressInterstitialListener() {
        @Override
        public void onADLoaded() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADLoaded");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // reportHandler from AdBase decides whether to display. When it allows showing, the ad
            // is shown at once. Otherwise, for bidding ads, the SDK is told the bid failed.
            if (reportHandler.shouldShow()) {
                // The SDK's ECPM level is read and parsed only when the model's bidding type
                // matches this ad's biddingType. Integer.parseInt throws NumberFormatException for
                // a non-numeric level, and that would end this callback before show is reached.
                if (adModel.getBiddingType() == biddingType) {
                    reportHandler.setEcpm(Integer.parseInt(interstitialAd.getECPMLevel()));
                }
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            } else {
                if (adModel.getBiddingType() == biddingType) {
                    interstitialAd.biddingFail("203");
                }
            }
        }

        @Override
        public void onADExposed() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADExposed");
            // Exposure is passed on only through onExposure. This class calls onRequest,
            // onExposure, onClick and onClose on the interstitial callback, and never onLoaded or
            // onShow.
            if (callback != null) {
                callback.onExposure(adModel);
            }
        }

        @Override
        public void onADExposureFailed() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADExposureFailed");

        }

        @Override
        public void onAdClick() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + "onAdClick");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onAdCacheSuccess() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onAdCacheSuccess");
        }

        @Override
        public void onAdCacheFailed() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onAdCacheFailed");
        }

        @Override
        public void onLpClosed() {
            AdLog.info("[" + adModel.getChannelId() + "] onLpClosed");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            // onAdFailed and onNoAd record the same state: LOAD_ERROR status, a timestamped event,
            // and an ErrorInfo keyed by channel id that carries the SDK's own code and message.
            // Only the reported log text differs.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), code, msg));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on onAdFailed, %d, %s", code, msg)));
        }

        @Override
        public void onNoAd(int code, String msg) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), code, msg));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onVideoDownloadSuccess() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onVideoDownloadFailed");
        }

        @Override
        public void onAdClose() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onAdClose");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }
    };

    /**
     * Download-window, permission and privacy events are only logged. None of them touches adModel
     * state or the callback.
     */
    private final ExpressInterstitialAd.InterAdDownloadWindowListener downloadListener = new ExpressInterstitialAd.InterAdDownloadWindowListener() {
        @Override
        public void adDownloadWindowShow() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " adDownloadWindowShow");
        }

        @Override
        public void adDownloadWindowClose() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " adDownloadWindowClose");
        }

        @Override
        public void onADPermissionShow() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADPermissionShow");
        }

        @Override
        public void onADPermissionClose() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADPermissionClose");
        }

        @Override
        public void onADPrivacyClick() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADPrivacyClick");
        }

        @Override
        public void onADPrivacyClose() {
            AdLog.info("[" + adModel.getChannelId() + "] " + AdType.INTERSTITIAL.desc + " onADPrivacyClose");
        }

    };

    /**
     * The private no-arg constructor leaves adModel and the other fields unset, so only the public
     * constructor gives a usable instance.
     */
    private BaiduInterstitialAd() {}

    /**
     * Stores the collaborators and creates nothing, so init() must follow. adId is kept as slotId,
     * while init() and load() read the ad id from adModel.
     */
    public BaiduInterstitialAd(Activity context, String pack, String adId, AdModel adModel, InterstitialCallback callback) {
        super();
        this.channelPackage = pack;
        this.activity = context;
        this.slotId = adId;
        this.adModel = adModel;
        this.callback = callback;
    }

    @Override
    public BaiduInterstitialAd show() {
        return this;
    }

    @Override
    public BaiduInterstitialAd init() {
        // This guard makes init() idempotent. Repeat calls after a success keep the existing SDK
        // object and its listeners.
        if (interstitialAd == null) {
            try {
                // The class name is built from the channel package. For example,
                // "com.baidu.mobads.sdk.api" gives
                // "com.baidu.mobads.sdk.api.ExpressInterstitialAd". Its (Context, String)
                // constructor is invoked with the activity and the model's ad id.
                interstitialAd = (ExpressInterstitialAd) findConstructor(String.format("%s.%s", channelPackage, "ExpressInterstitialAd"), Context.class, String.class).newInstance(activity, adModel.getAdId());
                // Listeners are attached only after construction succeeds, so a failed init leaves
                // no half-wired object behind.
                interstitialAd.setLoadListener(listener);
                interstitialAd.setDownloadListener(downloadListener);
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
    public BaiduInterstitialAd load() {
        // TextUtils.isEmpty treats both null and "" as empty. Either one fails here before any SDK
        // call is made.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500059777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            if (interstitialAd != null) {
                // onRequest fires before the SDK load starts, so the callback sees the request
                // even when the SDK then reports onNoAd or onAdFailed.
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                interstitialAd.load();
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannelId(), 500049777, "ad api object null"));
                AdLog.reportError(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }
}
