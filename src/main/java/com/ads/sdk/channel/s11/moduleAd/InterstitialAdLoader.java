/*
 * Loads and shows one Octopus interstitial ad for a model, relaying its events to an
 * InterstitialCallback. create and load each post their work to the UI thread. Both runnables are
 * queued in call order from the same thread, or run at once when already on it, so construction is
 * attempted before load checks for the SDK object. When the ad loads and the holder allows
 * showing, it is shown on the activity at once and its eCPM reported; otherwise the SDK gets a
 * loss notice with the holder's bid price. Status, events and errors are written to the shared
 * AdModel throughout.
 */
package com.ads.sdk.channel.s11.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.AdType;
import com.jihuoniao.sdk.lib.ChannelInfo;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.octopus.group.InterstitialAd;
import com.octopus.group.InterstitialAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class InterstitialAdLoader extends AdBase<InterstitialAdLoader>{
    private Activity activity;
    private InterstitialAd interstitialAd;
    private String channelPackage = "";
    private String placementId = "";
    private AdModel adModel;
    private InterstitialCallback callback;

    /**
     * Leaves the five-argument constructor as the only way to build a loader.
     */
    private InterstitialAdLoader() {}

    public InterstitialAdLoader(Activity activity, String packageName, String codeId,AdModel adModel, InterstitialCallback callback) {
        this.channelPackage = packageName;
        this.activity = activity;
        this.placementId = codeId;
        this.adModel = adModel;
        this.callback = callback;
    }

    /**
     * Reads the inherited configHolder and statusCode, so setConfigHolder must be called before
     * the SDK reports a load.
     */
    private InterstitialAdListener listener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded() {
            adModel.setStatus(AdStatus.LOADED);
            adModel.getEvents()
                    .add(new StatusEvent(7, System.currentTimeMillis()));

            // The model is marked LOADED before this check, so the status reads LOADED even when
            // showing is not allowed.
            if (configHolder.canShow()) {
                if (interstitialAd != null) {
                    interstitialAd.showAd(activity);
                } else {
                    // The missing-object error is recorded only when a callback exists.
                    if (null != callback) {
                        adModel.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500049777, "ad api object null"));
                        AdLog.reportError(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
                    }
                }
                // The eCPM is reported, or in the else branch the loss notice sent, only when the
                // model's status code equals the inherited statusCode.
                if (adModel.getStatusCode() == statusCode) {
                    configHolder.reportEcpm(interstitialAd.getECPM());
                }
            } else {
                // When showing is not allowed, the SDK receives a loss notice carrying the
                // holder's bid price and two empty strings.
                if (adModel.getStatusCode() == statusCode) {
                    interstitialAd.sendLossNotice(configHolder.getBidPrice(), "", "");
                }
            }
        }

        @Override
        public void onAdFailed(int code) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents()
                    .add(new StatusEvent(5, System.currentTimeMillis()));
            // The failure code is kept in the error text, e.g. code 3 gives "3 onAdFailed"; no
            // callback is made on failure.
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500069777, code + " onAdFailed"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + String.format(" onError: on onAdFailed, %d, %s", code, "onAdFailed")));
        }

        @Override
        public void onAdShown() {
            AdLog.info(String.format("[%s] %s onADExposed", adModel.getChannelId() + "", AdType.INTERSTITIAL.label));
            adModel.getEvents()
                    .add(new StatusEvent(2, System.currentTimeMillis()));
            // Of the show, click and close events, only exposure also adds a StatusEvent to the
            // model before calling back.
            if (null != callback) {
                callback.onAdExposed(adModel);
            }
        }

        @Override
        public void onAdClick() {
            AdLog.info(String.format("[%s] %s" + "onAdClick", adModel.getChannelId() + "", AdType.INTERSTITIAL.label));
            if (null != callback) {
                callback.onAdClicked(adModel);
            }
        }

        @Override
        public void onAdClosed() {
            AdLog.info(String.format("[%s] %s onAdClosed", adModel.getChannelId() + "", AdType.INTERSTITIAL.label));
            if (null != callback) {
                callback.onAdClosed(adModel);
            }
        }
    };

    @Override
    public InterstitialAdLoader create() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes a repeated create on the same loader reuse the existing SDK
                // object.
                if (interstitialAd == null) {
                    try {
                        // The constructor (Context, String, InterstitialAdListener, long) is
                        // looked up on the InterstitialAd class under the channel package and
                        // given the model's ad id and timeout.
                        Constructor constructor = getConstructor(String.format("%s.%s",ChannelInfo.getPackageName(), "InterstitialAd"),
                                Context.class,
                                String.class,
                                InterstitialAdListener.class,
                                long.class);
                        interstitialAd = (InterstitialAd) constructor.newInstance(activity, adModel.getAdId(), listener, adModel.getTimeout());
                    } catch (NoSuchMethodException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "No channel package at present " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "Channel interface error " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "unknown error " + e.getMessage()));
                        AdLog.reportError(new AdError2(500059777, adModel.getChannelId() + " unknown error " + e.getMessage()));
                    }
                }
            }
        });
        return this;
    }

    @Override
    public InterstitialAdLoader load() {
        // The ad id check runs on the caller's thread, before anything is posted.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500059777, "adId empty error"));
            AdLog.reportError(new AdError2(500069777, adModel.getChannelId() + " adId empty error"));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If create failed, interstitialAd is still null here, and a load error is
                    // recorded instead of making a request.
                    if (interstitialAd != null) {
                        if (null != callback) {
                            // onRequest reaches the callback before loadAd, so the caller hears of
                            // the request even if loading then fails.
                            callback.onRequest(adModel);
                        }
                        interstitialAd.loadAd();
                    } else {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        adModel.setError(ErrorInfo.build(adModel.getChannelId() + "", 500049777, "ad api object null"));
                        AdLog.reportError(new AdError2(500049777, adModel.getChannelId() + " ad api object null"));
                    }
                }
            });
        }
        return this;
    }

    @Override
    public InterstitialAdLoader self() {
        return this;
    }
}
