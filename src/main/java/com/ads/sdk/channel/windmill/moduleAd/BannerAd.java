/*
 * Wraps a WindMill banner view for one AdModel. create() builds the WMBannerView once and attaches
 * the shared listener, and load() then requests the ad for adModel.getAdId(). Results arrive
 * asynchronously in that listener, which updates the model's status, events and error info and
 * forwards load, show, click and close to the BannerCallback. On a successful load with auto show
 * enabled, the banner replaces whatever the container held, and closing the ad empties the
 * container again.
 */
package com.ads.sdk.channel.windmill.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

public class BannerAd extends AdBase<BannerAd> {
    private String packageName = "";
    private String adId = "";
    private Activity activity;
    private ViewGroup container;
    private WMBannerView bannerView;
    private AdModel adModel;
    private BannerCallback listener;

    @Override
    public BannerAd self() {
        return this;
    }

    /**
     * There are three outcomes. An empty ad id, or a missing view because create() was skipped,
     * marks the model LOAD_ERROR with an error code and returns without a request. Otherwise
     * onRequest fires before loadAd, so the callback sees the request ahead of any result.
     */
    @Override
    public BannerAd load() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "adId empty error"));
            AdLog.error(new AdError(500069777, adModel.getTag() + " adId empty error"));
            adModel.setStatus(AdStatus.LOAD_ERROR);
        } else if (bannerView != null){
            if (listener != null){
                listener.onRequest(adModel);
            }
            // The id comes from the model, not from the adId field set in the constructor.
            bannerView.loadAd(new WMBannerAdRequest(adModel.getAdId(), "0", null));

        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    /**
     * Must run before load(). A repeated call keeps the existing view, so the listener is attached
     * only once. Auto animation is switched on for the banner.
     */
    @Override
    public BannerAd create() {
        if (bannerView == null) {
            bannerView = new WMBannerView(activity);
            bannerView.setAdListener(adListener);
            bannerView.setAutoAnimation(true);
        }
        return this;
    }

    /**
     * Declared as a field initializer, so it exists by the time any constructor finishes and
     * create() can attach it.
     */
    private final WMBannerAdListener adListener = new WMBannerAdListener() {
        @Override
        public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", windMillError.getErrorCode(),  windMillError.getMessage()));
            AdLog.error(new AdError(500069777, adModel.getTag() + String.format(" onAdShowError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
        }

        @Override
        public void onAdAutoRefreshed(AdInfo adInfo) {
            AdLog.log(adModel.getTag() + " onAdAutoRefreshed");
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            AdLog.log(adModel.getTag()+ " onAdClicked");
            if (listener != null) {
                listener.onClicked(adModel);
            }
        }

        // Clears the container before notifying the callback, so the callback sees an empty
        // container.
        @Override
        public void onAdClosed(AdInfo adInfo) {
            AdLog.log(adModel.getTag()+ " onSplashAdClose");
            if (container != null) {
                container.removeAllViews();
            }
            if (listener != null) {
                listener.onClosed(adModel);
            }
        }

        @Override
        public void onAdLoadError(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", windMillError.getErrorCode(),  windMillError.getMessage()));
            AdLog.error(new AdError(500069777, adModel.getTag() + String.format(" onAdShowError: on ad error, %d, %s",  windMillError.getErrorCode(),windMillError.getMessage())));
        }

        @Override
        public void onAdLoadSuccess(String s) {
            // Only hand the banner over and attach it when the config asks to show it right away
            if (config.isAutoShow()) {
                if (listener != null) {
                    listener.onLoaded(adModel);
                }
                if (bannerView != null) {
                    if (container != null){
                        container.removeAllViews();
                        container.addView(bannerView);
                    }
                }

            }
            // Status and event 7 are recorded whether or not auto show is on. Without auto show
            // the model reads LOADED even though onLoaded was not called and the view is not
            // attached.
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
        }

        @Override
        public void onAdShown(AdInfo adInfo) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.log("["+ adModel.getTag() +"] onSplashAdShow");
            if (listener != null){
                listener.onShown(adModel);
            }
        }
    };

    private BannerAd() {}

    public BannerAd(Activity activity, String packageName, ViewGroup container,  String  adId, AdModel adModel, BannerCallback bannerAdListener) {
        this.packageName = packageName;
        this.activity = activity;
        this.container= container;
        this.adId = adId;
        this.adModel = adModel;
        this.listener = bannerAdListener;
    }
}
