/*
 * Loads a full-screen splash ad through the mediation SDK's GMSplashAd and displays it in a
 * container supplied by the caller. Progress is mirrored into the AdModel and a SplashCallback.
 * create() builds the ad, attaches splashListener and sizes the slot to the screen using the
 * model's timeout, and load() then starts the request with loadCallback. When loading succeeds and
 * configHolder.shouldShow() allows it, the ad is shown in the container at once, so show() has
 * nothing to do. Load failures, timeouts and show failures set an error status and an ErrorInfo on
 * the model and report an AdError2. Dismiss or skip clears the container and calls onAdClosed.
 */
package com.ads.sdk.channel.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

public class SplashAd2 extends AdBase<SplashAd2> {

    private String slotId = "";
    private Activity activity;
    private ViewGroup container;
    private String codeId = "";
    private AdModel model;
    private SplashCallback callback;
    private GMSplashAd splashAd;
    private GMAdSlotSplash adSlot;
    /**
     * Receives the outcome of splashAd.loadAd and displays the ad on success.
     */
    private final GMSplashAdLoadCallback loadCallback = new GMSplashAdLoadCallback() {

        public void onSplashAdLoadFail(final com.bytedance.msdk.api.AdError adError) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setError(ErrorInfo.create(model.getTag() + "", adError.code, adError.message));
            AdLog.reportError(new AdError2(500069777, model.getTag() + String.format(" onSplashAdLoadFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        // The loaded event and LOADED status are recorded whether or not shouldShow() allowed the
        // ad to be displayed, and only after showAd has been called.
        public void onSplashAdLoadSuccess() {
            if (configHolder.shouldShow()) {
                if (callback != null) callback.onAdLoaded(model);
                if (splashAd != null) {
                    splashAd.showAd(container);
                }
            }
            model.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            model.setStatus(AdStatus.LOADED);
        }

        // A timeout records the same event code as a load failure but sets its own LOAD_TIME_OUT
        // status.
        public void onAdLoadTimeout() {
            AdLog.error("[" + model.getTag() + "] onAdLoadTimeout");
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setStatus(AdStatus.LOAD_TIME_OUT);
            model.setError(ErrorInfo.create(model.getTag() + "", 500069777, "onAdLoadTimeout"));
            AdLog.reportError(new AdError2(500069777, model.getTag() + " onAdLoadTimeout"));
        }
    };
    /**
     * Attached in create() before any load, so it is in place when the ad is shown from the load
     * callback.
     */
    private final GMSplashAdListener splashListener = new GMSplashAdListener() {

        public void onAdShow() {
            model.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + model.getTag() + "] onSplashAdShow");
            if (callback != null) callback.onAdShow(model);
        }

        // A show failure is recorded as LOAD_ERROR on the model; the callback is not told.
        public void onAdShowFail(com.bytedance.msdk.api.AdError adError) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setError(ErrorInfo.create(model.getTag() + "", adError.code, adError.message));
            AdLog.reportError(new AdError2(500069777, model.getTag() + String.format(" onAdShowFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        public void onAdClicked() {
            AdLog.info(model.getTag() + " onAdClicked");
            if (callback != null) {
                callback.onAdClicked(model);
            }
        }

        // Clears every child view of the container, including any the caller added, before
        // reporting the close.
        public void onAdDismiss() {
            AdLog.info(model.getTag() + " onSplashAdClose");
            if (container != null) {
                container.removeAllViews();
            }
            if (callback != null) callback.onAdClosed(model);
        }

        // A skip is treated exactly like a dismiss, so the callback sees both as onAdClosed.
        public void onAdSkip() {
            AdLog.info(model.getTag() + " onAdSkip");
            if (container != null) {
                container.removeAllViews();
            }
            if (callback != null) callback.onAdClosed(model);
        }
    };

    private SplashAd2() {
    }

    public SplashAd2(Activity activity, String posId, ViewGroup container, String adType, AdModel model, SplashCallback callback) {
        this.slotId = posId;
        this.activity = activity;
        this.container = container;
        this.codeId = adType;
        this.model = model;
        this.callback = callback;
    }

    /**
     * Needs create() to have run first; without an ad object it fails with LOAD_ERROR instead of
     * sending a request.
     */
    @Override
    public SplashAd2 load() {
        if (!TextUtils.isEmpty(model.getAdId())) {
            if (splashAd != null) {
                if (callback != null) callback.onAdRequest(model);
                splashAd.loadAd(adSlot, null, loadCallback);
            } else {
                model.setStatus(AdStatus.LOAD_ERROR);
                model.setError(ErrorInfo.create(model.getTag() + "", 500049777, "ad api object null"));
                AdLog.reportError(new AdError2(500049777, model.getTag() + " ad api object null"));
            }
        } else {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getTag() + "", 500059777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, model.getTag() + " adId empty error"));
            model.setStatus(AdStatus.LOAD_ERROR);
        }
        return this;
    }

    /**
     * Builds the ad only on the first call. The slot uses the full screen size, and the model's
     * timeout is cast to int.
     */
    @Override
    public SplashAd2 create() {
        if (splashAd == null) {
            splashAd = new GMSplashAd(activity, model.getAdId());
            splashAd.setAdSplashListener(splashListener);
            adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                    .setTimeOut((int) model.getTimeout())
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .setBidNotify(true)
                    .setSplashShakeButton(true) //是否支持摇一摇按钮
                    .build();

        }
        return this;
    }

    /**
     * Returns without doing anything, because the ad is displayed from onSplashAdLoadSuccess.
     */
    @Override
    public SplashAd2 show() {
        return this;
    }

}
