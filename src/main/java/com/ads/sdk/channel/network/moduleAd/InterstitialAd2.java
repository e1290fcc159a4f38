/*
 * Requests a telrono interstitial ad and shows it as soon as it loads, reporting exposure, click
 * and close to an InterstitialCallback. prepare() builds the request parameters and request object
 * once, and load() validates the ad id and sends the request. loadListener then marks the AdModel
 * loaded and, when the tag set by setTag is available, calls showInteractionAd with
 * interactionListener, whose close handler destroys the loaded object. Failures from the request,
 * the load or the display are written to the AdModel as LOAD_ERROR with an error code and logged,
 * and the callback is not told of them.
 */
package com.ads.sdk.channel.network.moduleAd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdStatus;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

public class InterstitialAd2 extends AdBase<InterstitialAd2> {
    /**
     * Only stores the arguments; prepare() must be called before load(), or load() records an
     * error.
     */
    public InterstitialAd2(Activity activity, String packageName, String posId, AdModel adModel, InterstitialCallback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.posId = posId;
        this.adModel = adModel;
        this.callback = callback;
    }

    private String packageName = "", posId = "";
    private Activity activity;
    private IMultiAdRequest adRequest;
    private IMultiAdObject adObject;
    private AdRequestParam requestParam;
    private AdModel adModel;
    private InterstitialCallback callback;

    /**
     * Like interactionListener, this is created with the instance but reads adModel, callback and
     * activity only when the SDK calls back.
     */
    private final AdRequestParam.ADLoadListener loadListener = new AdRequestParam.ADLoadListener() {

        @Override
        public void onADLoaded(IMultiAdObject adObject) {
            // Kept in a field so that releaseAd can destroy it when the ad closes.
            InterstitialAd2.this.adObject = adObject;
            AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.INTERSTITIAL.label + " onADLoaded");
            // LOADED is recorded before the tag check, so an unavailable tag leaves the model
            // loaded while the ad is never shown.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            if (tag.isAvailable()) {
                if (adObject != null) {
                    // Display starts right away on the constructor's activity, so there is no
                    // separate show step for the caller.
                    adObject.showInteractionAd(activity, interactionListener);
                } else {
                    // A null object counts as not ready, so the model is switched from LOADED back
                    // to LOAD_ERROR.
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    String msg = String.format("onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready");
                    adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, msg));
                    AdLog.error(new AdError2(500069777, adModel.getChannelCode() + " " + msg));
                }
            }
        }

        @Override
        public void onAdFailed(String message) {
            // A load failure never reaches the callback; only the model's status, status events
            // and error info change.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            String msg = String.format("onAdFailed: on ad error, %d, %s", 500069777, message);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, msg));
            AdLog.error(new AdError2(500069777, adModel.getChannelCode() + " " + msg));
        }
    };

    private InterstitialAd2() {
    }

    private final AdRequestParam.ADInteractionListener interactionListener =
            new AdRequestParam.ADInteractionListener() {
                @Override
                public void onADExposed() {
                    AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.INTERSTITIAL.label + " onADExposed");
                    // Exposure is the only display event that also appends a status event to the
                    // model.
                    adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onExposed(adModel);
                    }
                }

                @Override
                public void onAdClick() {
                    AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.INTERSTITIAL.label + " onAdClick");
                    if (callback != null) {
                        callback.onClicked(adModel);
                    }
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    AdLog.info("[" + adModel.getChannelCode() + "] " + AdType.INTERSTITIAL.label + " onAdClose");
                    // The callback is told about the close before the loaded ad object is
                    // destroyed.
                    if (callback != null) {
                        callback.onClosed(adModel);
                    }
                    releaseAd();
                }

                @Override
                public void onAdFailed(String message) {
                    // A display failure overwrites the earlier LOADED status with LOAD_ERROR,
                    // using the same message format as a load failure.
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    String msg = String.format("onAdFailed: on ad error, %d, %s", 500069777, message);
                    adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, msg));
                    AdLog.error(new AdError2(500069777, adModel.getChannelCode() + " " + msg));
                }
            };

    @Override
    public InterstitialAd2 load() {
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannelCode() + " adId empty error"));
        } else if (adRequest != null) {
            // Exceptions from onRequest or invokeADV are caught and recorded as LOAD_ERROR under a
            // separate error code, so a failing request does not propagate to the channel caller.
            try {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                adRequest.invokeADV(requestParam);
            } catch (Exception e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelCode() + " Channel interface error " + e.getMessage()));
            }
        } else {
            // Reached when load() is called without a prior prepare().
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getChannelCode() + " ad api object null"));
        }
        return this;
    }

    private void releaseAd() {
        // Reads the field once into a local and checks it for null, so the call does nothing when
        // no ad object was stored.
        IMultiAdObject adObject = this.adObject;
        if (adObject != null) {
            adObject.destroy();
        }
    }

    @Override
    public InterstitialAd2 self() {
        return this;
    }

    @Override
    public InterstitialAd2 prepare() {
        // Runs only once; later calls keep the existing request object and parameters.
        if (adRequest == null) {
            Bundle extraBundle = new Bundle();
            // Timeouts above 1000 are divided by 1000 and cast to whole seconds. For example, 3500
            // gives 3, while 1000 or less gives the default of 5.
            extraBundle.putInt("countdown", adModel.getTimeout() > 1000 ? (int) (adModel.getTimeout() / 1000) : 5);
            requestParam = new AdRequestParam.Builder()
                    .adslotID(adModel.getAdId())
                    .adType(2)
                    .adLoadListener(loadListener)
                    .extraBundle(extraBundle)
                    .build();
            adRequest = AiClkAdManager.getInstance().createAdRequest();
        }
        return this;
    }
}
