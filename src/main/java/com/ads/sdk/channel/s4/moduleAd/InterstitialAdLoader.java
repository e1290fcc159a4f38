/*
 * Wraps the channel SDK's interstitial ad in the AdBase init/load/show lifecycle. It reports
 * progress through the shared AdModel and an optional InterstitialCallback. init() must run first,
 * because it builds the request and ad object by reflection from channelPackage; without it,
 * load() only records "ad api object null". load() attaches the listener and starts the fetch, and
 * from then on the listener drives everything, writing status, timestamped StatusEvents and errors
 * to adModel. The ad is displayed only from the load-success callback when auto-show is on, since
 * show() returns without doing anything.
 */
package com.ads.sdk.channel.s4.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 插屏广告
 **/
public class InterstitialAdLoader extends AdBase<InterstitialAdLoader> {

    private Activity activity;
    private String channelPackage = "";
    private String placementId = "";
    /**
     * Optional: every use is null-checked, so a null callback only silences notifications.
     */
    private InterstitialCallback callback;
    /**
     * Shared outcome record: every failure in this class is written here as a status and ErrorInfo
     * rather than thrown to the caller.
     */
    private AdModel adModel;

    /**
     * Set once by init(). It stays null if any reflection step fails, and load() then reports that
     * as an error.
     */
    private WindInterstitialAd interstitialAd;

    private InterstitialAdLoader() {}

    /**
     * 插屏广告
     **/
    public InterstitialAdLoader(Activity activity, String channelPackage, String placementId, AdModel adModel, InterstitialCallback callback) {
        this.activity = activity;
        this.channelPackage = channelPackage;
        this.placementId = placementId;
        this.adModel = adModel;
        this.callback = callback;
    }

    @Override
    public InterstitialAdLoader init() {

        // The null check makes init() idempotent: a second call keeps the existing ad object
        // instead of rebuilding it.
        if (interstitialAd == null) {
            try {
                // The class name is channelPackage plus a fixed suffix; for example
                // "com.sigmob.windad" gives
                // "com.sigmob.windad.interstitial.WindInterstitialAdRequest". The request gets the
                // adId, with null for its second String and its Map argument.
                Object request = findConstructor(String.format("%s.%s", channelPackage, "interstitial.WindInterstitialAdRequest"), String.class, String.class, Map.class).newInstance(adModel.getAdId(), null, null);

                // The ad constructor is matched on the request's runtime class, so both lookups
                // must resolve classes from the same package.
                interstitialAd = (WindInterstitialAd) findConstructor(String.format("%s.%s", channelPackage, "interstitial.WindInterstitialAd"), request.getClass()).newInstance(request);

            } catch (NoSuchMethodException e) {
                // The failure is only recorded on adModel, not logged. init() still returns this,
                // leaving interstitialAd null.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // Exceptions thrown inside the SDK constructors arrive wrapped in
                // InvocationTargetException and end up here under the same error code as the other
                // branches.
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }


    @Override
    public InterstitialAdLoader show() {
        // Returns without displaying anything; the ad is shown only from
        // onInterstitialAdLoadSuccess when auto-show is enabled.
        return this;
    }

    @Override
    public InterstitialAdLoader load() {
        // A null or empty adId is rejected before any SDK call, so onRequest never fires in that
        // case.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
        } else if (interstitialAd != null) {
            // Any exception from attaching the listener, from the onRequest callback or from
            // loadAd becomes a LOAD_ERROR on adModel and is logged instead of propagating.
            try {
                // The listener is attached before loadAd so that load results reach this loader.
                interstitialAd.setWindInterstitialAdListener(listener);

                if (callback != null) {
                    callback.onRequest(adModel);
                }
                interstitialAd.loadAd();
            } catch (Exception e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
            }
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    /**
     * Created together with the loader. Its callbacks read adModel, callback and interstitialAd
     * from the enclosing instance.
     */
    private final WindInterstitialAdListener listener = new WindInterstitialAdListener() {
        @Override
        public void onInterstitialAdPreLoadSuccess(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPreLoadSuccess");
        }

        @Override
        public void onInterstitialAdPreLoadFail(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPreLoadFail");
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdLoadSuccess");

            // Records LOADED with event code 7. This class sends no onLoaded callback, so callers
            // first hear of a displayed ad through onShow.
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));

            // With auto-show on, the ad is shown as soon as it loads. With it off, nothing in this
            // class ever displays the ad.
            if (adConfigHolder.isAutoShow()) {
                interstitialAd.show(null);
            }
        }

        @Override
        public void onInterstitialAdPlayStart(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPlayStart");
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));

            if (callback != null) {
                callback.onShow(adModel);
            }

        }

        @Override
        public void onInterstitialAdPlayEnd(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdPlayEnd");
        }

        @Override
        public void onInterstitialAdClicked(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClicked");
            if (callback != null) {
                callback.onClicked(adModel);
            }
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            AdLog.info("[" + adModel.getTag() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdClosed");
            if (callback != null) {
                callback.onClosed(adModel);
            }
        }

        @Override
        public void onInterstitialAdLoadError(WindAdError error, String placementId) {
            // Load failures keep the SDK's own error code in ErrorInfo, while the log entry uses
            // the fixed code 500069777.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));

            adModel.setError(ErrorInfo.create("" + adModel.getTag(), error.getErrorCode(), String.format("onInterstitialAdLoadError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onInterstitialAdPlayError(WindAdError error, String placementId) {
            // A playback failure is also recorded as LOAD_ERROR, with the same event code 5 as a
            // load failure.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));

            adModel.setError(ErrorInfo.create("" + adModel.getTag(), error.getErrorCode(), String.format("onInterstitialAdPlayError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onInterstitialAdPlayError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

    };

}
