/*
 * Fetches a splash ad from the channel SDK and shows it in the supplied container through the
 * AdBase init/load/show lifecycle. init() builds and configures the request by reflection and
 * passes splashListener to the ad constructor, so load() only needs to call loadAd. The listener
 * records status, timestamped events and errors on the shared AdModel. It forwards load, show,
 * click and close to the optional SplashCallback, and a skip is reported as a close. The ad is
 * displayed only from the load-success callback when auto-show is on, since show() returns without
 * doing anything.
 */
package com.ads.sdk.channel.s4.moduleAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 开屏广告
 **/
public class SplashAdLoader extends AdBase<SplashAdLoader> {
    private Activity activity;
    private String channelPackage = "";
    private String placementId = "";
    /**
     * Parent view handed to splashAd.show on load success; nothing else in this class reads it.
     */
    private ViewGroup container;
    private SplashCallback callback;
    private AdModel adModel;


    /**
     * Null until init() succeeds. While it stays null, load() reports "ad api object null".
     */
    private WindSplashAD splashAd;

    private SplashAdLoader() {}

    /**
     * 开屏广告
     **/
    public SplashAdLoader(Activity activity, String channelPackage, ViewGroup container, String placementId, AdModel adModel, SplashCallback callback) {
        this.channelPackage = channelPackage;
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.adModel = adModel;
        this.callback = callback;
    }


    @Override
    public SplashAdLoader init() {
        // The null check makes init() idempotent once an ad object exists.
        if (splashAd == null) {
            try {

                // Full class name; for example channelPackage "com.sigmob.windad" gives
                // "com.sigmob.windad.Splash.WindSplashAdRequest". It is reused for both setter
                // lookups below.
                String WindSplashAdRequest = String.format("%s.%s", channelPackage, "Splash.WindSplashAdRequest");
                // The constructor is matched on String, View and Map; it gets the adId with a null
                // view and a null map.
                Object request = findConstructor(WindSplashAdRequest, String.class, View.class, Map.class).newInstance(adModel.getAdId(), null, null);

                // The setters are looked up by name on the same reflected class. A package without
                // them fails with NoSuchMethodException and leaves splashAd null.
                findMethod(WindSplashAdRequest, "setDisableAutoHideAd", boolean.class).invoke(request, true);

                // Both setters run before the ad object is built, because the configured request
                // is handed to the ad constructor next.
                findMethod(WindSplashAdRequest, "setFetchDelay", int.class).invoke(request, 5);

                String WindSplashAD = String.format("%s.%s", channelPackage, "Splash.WindSplashAD");
                // The listener is supplied at construction. Field initialisers run before any
                // method, so splashListener is already non-null here even though it is declared
                // further down.
                splashAd = (WindSplashAD) findConstructor(WindSplashAD, request.getClass(), WindSplashADListener.class).newInstance(request, splashListener);

            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getTag() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getTag() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getTag() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }


    @Override
    public SplashAdLoader show() {
        return this;
    }

    @Override
    public SplashAdLoader load() {
        // adId is checked before splashAd, so a blank adId reports this error even when init()
        // succeeded.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500059777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getTag() + " adId empty error"));
            adModel.setStatus(AdStatus.LOAD_ERROR);
        } else if (splashAd != null) {
            if (callback != null) {
                callback.onRequest(adModel);
            }
            // No listener setup is needed here, because splashListener was bound in init().
            splashAd.loadAd();
        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getTag() + " ad api object null"));
        }
        return this;
    }

    private final WindSplashADListener splashListener = new WindSplashADListener() {

        @Override
        public void onSplashAdLoadSuccess(String s) {
            // With auto-show on, onLoaded fires and then show(container) runs. With it off, only
            // the event and LOADED status are recorded and nothing displays the ad.
            if (adConfigHolder.isAutoShow()) {
                if (callback != null) {
                    callback.onLoaded(adModel);
                }

                if (splashAd != null) {
                    splashAd.show(container);
                }
            }
            // Event 7 and LOADED are set after the callback and the show call, so code reacting
            // inside onLoaded still sees the earlier status.
            adModel.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOADED);
        }


        @Override
        public void onSplashAdLoadFail(WindAdError windAdError, String s) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            // Keeps the SDK's error code and message in ErrorInfo, while the log uses the fixed
            // code 500069777.
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), windAdError.getErrorCode(), windAdError.getMessage()));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onAdShowError: on ad error, %d, %s", windAdError.getErrorCode(), windAdError.getMessage())));

        }

        @Override
        public void onSplashAdShow(String s) {
            adModel.getEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getTag() + "] onSplashAdShow");

            if (callback != null) {
                callback.onShow(adModel);
            }
        }

        @Override
        public void onSplashAdClick(String s) {
            AdLog.info(adModel.getTag() + " onAdClicked");
            if (callback != null) {
                callback.onClicked(adModel);
            }
        }

        @Override
        public void onSplashAdClose(String s) {
            AdLog.info(adModel.getTag() + " onSplashAdClose");
            if (callback != null) {
                callback.onClosed(adModel);
            }
        }

        @Override
        public void onSplashAdSkip(String s) {
            // A skip goes through onClosed, so callers handle skip and normal close with the same
            // callback.
            AdLog.info("[" + adModel.getTag() + "] onSplashAdSkip");
            if (callback != null) {
                callback.onClosed(adModel);
            }
        }

        @Override
        public void onSplashAdShowError(WindAdError windAdError, String s) {
            // A show failure is recorded the same way as a load failure: LOAD_ERROR status and
            // event code 5.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getTag(), windAdError.getErrorCode(), windAdError.getMessage()));
            AdLog.error(new AdError2(500069777, adModel.getTag() + String.format(" onAdShowError: on ad error, %d, %s", windAdError.getErrorCode(), windAdError.getMessage())));
        }
    };

}
