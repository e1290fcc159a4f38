package com.ads.sdk.channel.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

/**
 * Loads, and optionally shows, one GroMore interstitial ad for one AdModel, writing each outcome
 * into that model. Calls run in order: the constructor stores the activity, model and callback,
 * create() builds the ad object and a 600 by 600 slot at half volume once, and load() checks the
 * ad id and sends the request with loadCallback. Unlike the full-screen adapter, the auto-show
 * decision is made as soon as the load succeeds, with no separate cached step.
 * interstitialListener then forwards click, show and close to the callback and releases the SDK ad
 * on close.
 */
public class InterstitialAdapter extends AdBase<InterstitialAdapter> {

    /**
     * Null until create() runs. load() reports "ad api object null" while it is still null.
     */
    private GMInterstitialAd interstitialAd;
    private GMAdSlotInterstitial adSlot;
    private AdModel model;
    private String packageName = "";
    private String slotId = "";
    private Activity activity;
    /**
     * Optional; every use checks it for null first.
     */
    private InterstitialCallback callback;

    private InterstitialAdapter() {
    }


    @Override
    public InterstitialAdapter self() {
        return this;
    }

    public InterstitialAdapter(Activity activity, String packageName, String slotId, AdModel model, InterstitialCallback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.slotId = slotId;
        this.model = model;
        this.callback = callback;

    }

    /**
     * Field initializers run before the constructor body, but these callbacks read model, config
     * and activity only when the SDK invokes them.
     */
    private final GMInterstitialAdLoadCallback loadCallback = new GMInterstitialAdLoadCallback() {
        @Override
        public void onInterstitialLoad() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdLoadSuccess");

            model.setStatus(AdStatus.LOADED);
            model.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));

            // With auto show on, a successful load is followed at once by a readiness check. If
            // the ad is not ready, the model goes from LOADED back to LOAD_ERROR with a new event.
            // With auto show off, the ad stays loaded and nothing more happens here.
            if (config.isAutoShow()) {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    // The listener is attached right before showAd, so it receives events only for
                    // ads shown from this callback.
                    interstitialAd.setAdInterstitialListener(interstitialListener);
                    interstitialAd.showAd(activity);
                } else {
                    model.setStatus(AdStatus.LOAD_ERROR);
                    model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                    model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500069777, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                    AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 500069777, "Ad is not Ready")));
                }
            }
        }

        @Override
        public void onInterstitialLoadFail(AdError adError) {

            // The model's error info keeps the SDK's error code, while the log line uses the
            // adapter's fixed code and puts the SDK code in the message.
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), adError.code, String.format("onInterstitialAdPlayError: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onInterstitialAdPlayError: on ad error, %d, %s", adError.code, adError.message)));
        }
    };

    private final GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialAdClick() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClicked");
            if (callback != null) callback.onAdClick(model);
        }

        @Override
        public void onInterstitialShow() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPlayStart");

            model.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            if (callback != null) callback.onAdShow(model);
        }

        @Override
        public void onInterstitialClosed() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClosed");
            if (callback != null) callback.onAdClose(model);
            // destroy follows onAdClose, so the callback sees the close before the SDK ad is
            // released.
            InterstitialAdapter.this.destroy();
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            // A failed show is recorded with LOAD_ERROR, the same status as a failed load.
            model.setStatus(AdStatus.LOAD_ERROR);
            model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), adError.code, String.format("onInterstitialAdLoadError: on ad error, %d, %s", adError.code, adError.message)));
            AdLog.error(new AdError2(500069777, model.getChannelName() + String.format(" onInterstitialShowFail: on ad error, %d, %s", adError.code, adError.message)));
        }


        @Override
        public void onAdLeftApplication() {
            // These two events are only logged; the model and the callback are left untouched.
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            AdLog.info("[" + model.getChannelName() + "] " + AdType.INTERSTITIAL.label + " onAdOpened");
        }
    };

    private void destroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }

    @Override
    public InterstitialAdapter load() {
        // The else-if chain checks the ad id before the ad object, so an empty id is reported even
        // when create() was never called.
        if (TextUtils.isEmpty(model.getAdId())) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, model.getChannelName() + " adId empty error"));
        } else if (interstitialAd != null) {
            try {
                // A throwing onAdRequest is caught here too, and the load request is then skipped.
                if (callback != null) callback.onAdRequest(model);
                interstitialAd.loadAd(adSlot, loadCallback);
            } catch (Exception e) {
                model.setStatus(AdStatus.LOAD_ERROR);
                model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, model.getChannelName() + " Channel interface error " + e.getMessage()));
            }

        } else {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setErrorInfo(ErrorInfo.of(String.valueOf(model.getChannelName()), 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, model.getChannelName() + " ad api object null"));
        }
        return this;
    }

    @Override
    public InterstitialAdapter create() {
        // Builds only once; repeated calls reuse the first ad object and slot.
        if (interstitialAd == null) {
            interstitialAd = new GMInterstitialAd(this.activity, model.getAdId());
            adSlot = new GMAdSlotInterstitial.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5F)
                    .setBidNotify(true)
                    .build();
        }
        return this;
    }


}
