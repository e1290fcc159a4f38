/*
 * Drives a full-screen ad for one AdModel through the WindMill interstitial API. create() builds
 * the WMInterstitialAd with its request and listener, and load() starts loading. The listener's
 * callbacks update the model's status, event list and error info, and pass click, close and show
 * on to the FullScreenCallback. When the config asks for auto show, a successful load shows the ad
 * at once on the stored activity.
 */
package com.ads.sdk.channel.windmill.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

public class FullScreenAd2 extends AdBase<FullScreenAd2> {
    private Activity activity;
    /**
     * Built once in create(); both load() and the auto-show path read it, and it stays null if
     * create() is never called.
     */
    private WMInterstitialAd interstitialAd;
    private AdModel adModel;
    private String packageName = "";
    private String adId = "";


    private FullScreenCallback listener;

    @Override
    public FullScreenAd2 self() {
        return this;
    }

    /**
     * Checks the model's ad id even though create() already bound that id into the request. An
     * empty id, or no ad object, records LOAD_ERROR without calling the SDK.
     */
    @Override
    public FullScreenAd2 load() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500069777, "adId empty error"));
            AdLog.error(new  AdError(500069777, adModel.getTag() + " adId empty error"));
        } else if (interstitialAd != null){
            // Any exception thrown by the callback's onRequest or by loadAd is caught and turned
            // into LOAD_ERROR with the exception message appended, so load() itself does not throw
            // from here.
            try {
                if (listener != null){
                    listener.onRequest(adModel);
                }
                interstitialAd.loadAd();
            } catch (Exception  e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
            }

        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    @Override
    public FullScreenAd2 create() {
        // Builds the ad with a request bound to adModel.getAdId(); load() starts the request. A
        // second call does nothing.
        if (interstitialAd == null){
            interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest(adModel.getAdId(), "0", null));
            interstitialAd.setInterstitialAdListener(adListener);
        }
        return this;
    }

    private final WMInterstitialAdListener adListener = new WMInterstitialAdListener() {
        @Override
        public void onInterstitialAdClicked(AdInfo adInfo) {
            AdLog.log("["+ adModel.getTag() +"] " + AdType.FULLSCREENAD.label + " onInterstitialAdClicked");
            if (listener != null) {
                listener.onClicked(adModel);
            }
        }

        @Override
        public void onInterstitialAdClosed(AdInfo adInfo) {
            AdLog.log("["+ adModel.getTag() +"] " + AdType.FULLSCREENAD.label + " onInterstitialAdClosed");
            if (listener != null) {
                listener.onClosed(adModel);
            }
        }

        // Unlike the banner wrapper, the error info message here is the formatted text including
        // the code, not the raw SDK message. The callback is not informed of the failure.
        @Override
        public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", windMillError.getErrorCode(),  String.format("onInterstitialAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(), windMillError.getMessage())));
            AdLog.error(new AdError(500069777, adModel.getTag() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", windMillError.getErrorCode(),windMillError.getMessage())));
        }

        // Status becomes LOADED and event 7 is added before the auto-show check. An ad that is not
        // ready then flips the status back to LOAD_ERROR and adds event 5 after event 7.
        @Override
        public void onInterstitialAdLoadSuccess(String s) {
            AdLog.log("["+ adModel.getTag() +"] " + AdType.FULLSCREENAD.label + " onInterstitialAdLoadSuccess");
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            // Show right after loading only when the config asks for it
            if (config.isAutoShow()) {
                // isReady() is checked just before showing. Without auto show the ad stays loaded
                // and nothing in this class shows it later.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.show(activity, null);
                } else {
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", 500069777, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                    AdLog.error(new AdError(500069777, adModel.getTag() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                }
            }
        }

        // Only logged; the model and callback are not touched when playback ends.
        @Override
        public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            AdLog.log("["+ adModel.getTag() +"] " + AdType.FULLSCREENAD.label + " onInterstitialAdPlayEnd");
        }

        // Playback failure reuses LOAD_ERROR and event 5, the same markers as a load failure.
        @Override
        public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "", windMillError.getErrorCode(),  String.format("onInterstitialAdPlayError: on ad error, %d, %s",  windMillError.getErrorCode(),windMillError.getMessage())));
            AdLog.error(new AdError(500069777, adModel.getTag() + String.format(" onInterstitialAdPlayError: on ad error, %d, %s", windMillError.getErrorCode(),windMillError.getMessage())));
        }

        // The show event 2 and onShown are tied to playback start, not to the show() call.
        @Override
        public void onInterstitialAdPlayStart(AdInfo adInfo) {
            AdLog.log("["+ adModel.getTag() +"] " + AdType.FULLSCREENAD.label + " onInterstitialAdPlayStart");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onShown(adModel);
            }
        }
    };

    private FullScreenAd2() {}

    /**
     * packageName and adId are only stored; the request id is taken from adModel when create()
     * runs.
     */
    public FullScreenAd2(Activity activity, String packageName, String  adId, AdModel adModel, FullScreenCallback listener) {
        this.activity = activity;
        this.packageName = packageName;
        this.adId = adId;
        this.adModel = adModel;
        this.listener = listener;
    }
}
