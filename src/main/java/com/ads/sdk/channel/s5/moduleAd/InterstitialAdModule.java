/*
 * Requests an interstitial ad from the Fox ADX tab-screen holder and opens it as soon as it
 * arrives. init must run first, because it fetches the holder reflectively; load reports a
 * LOAD_ERROR on the AdModel if the holder or the ad id is missing. On a successful fetch, load's
 * listener marks the model LOADED and, when configHolder says this channel won, stores the ad and
 * its bean, reports the win price and calls openAd. openAd attaches interactionListener before
 * opening the ad activity. Results come back only through the shared AdModel's status, error and
 * events and through the InterstitialCallback, since show does nothing.
 */
package com.ads.sdk.channel.s5.moduleAd;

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
import com.jihuoniao.sdk.lib.SdkPackages;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenAd;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolder;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolderImpl;
import com.mediamain.android.view.bean.MessageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 插屏广告获取并显示，关闭
 */
public class InterstitialAdModule extends AdBase<InterstitialAdModule>
{
    /**
     * Shared result record: every failure path writes status and error here, and the listeners
     * append timestamped events, so callers read outcomes from it rather than from return values.
     */
    private AdModel adModel;
    private Activity activity;
    /**
     * Ad holder from the channel SDK. It stays null until init succeeds, and load will not send a
     * request while it is null.
     */
    private FoxADXTabScreenHolderImpl holder;
    /**
     * The ad and its bean are stored only when the bid is won, and openAd needs both to be
     * non-null.
     */
    private FoxADXTabScreenAd tabScreenAd;
    private String channelId = "";
    private String adKey = "";
    private InterstitialCallback callback;
    private FoxADXADBean adBean;

    private InterstitialAdModule() { }
    public InterstitialAdModule(Activity activity, String channelId, String adKey, AdModel adModel, InterstitialCallback callback) {
        this.activity = activity;
        this.channelId = channelId;
        this.adKey = adKey;
        this.adModel = adModel;
        this.callback = callback;
    }
    /**
     * Does nothing, because load opens the ad itself once a winning ad arrives.
     */
    @Override
    public InterstitialAdModule show() {
        return this;
    }
    @Override
    public InterstitialAdModule load() {
        // A null or empty adId fails at once with code 500069777, without touching the holder or
        // the callback.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannel() + " adId empty error"));
        } else {
            // A null holder means init was not called or its reflective lookup failed; this path
            // reports 500049777.
            if (holder != null) {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                // The adId is parsed as an int, so it must be a decimal integer string within int
                // range, such as "1234"; otherwise parseInt throws NumberFormatException out of
                // load.
                holder.loadAd(Integer.parseInt(adModel.getAdId()), "", new FoxADXTabScreenHolder.LoadAdListener() {
                    @Override
                    public void servingSuccessResponse(BidResponse response) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " servingSuccessResponse");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        // The model's ErrorInfo keeps the SDK's own code, while the log entry uses
                        // the fixed code 500049777.
                        adModel.setError(ErrorInfo.create("" + adModel.getChannel(), errorCode, errorMessage));
                        AdLog.error(new AdError2(500049777, adModel.getChannel() + String.format(" onError, %d, %s", errorCode, errorMessage)));
                    }

                    @Override
                    public void onAdCacheSuccess(FoxADXADBean data) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdCacheSuccess");
                    }

                    @Override
                    public void onAdCacheFail(FoxADXADBean data) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdCacheFail");
                    }

                    @Override
                    public void onAdCacheCancel(FoxADXADBean data) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdCacheCancel");
                    }

                    @Override
                    public void onAdCacheEnd(FoxADXADBean data) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdCacheEnd");
                    }

                    @Override
                    public void onAdGetSuccess(FoxADXTabScreenAd foxADXTabScreenAd) {
                        AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdGetSuccess");
                        // Code 7 is appended and the status set to LOADED before the null and win
                        // checks, so both happen even when the ad is then dropped.
                        adModel.getEvents().add(new StatusEvent(7,
                                System.currentTimeMillis()));
                        adModel.setStatus(AdStatus.LOADED);
                        if (foxADXTabScreenAd != null) {
                            // Only a won auction leads to display: onLoaded fires and the ad is
                            // stored and opened. A lost ad is neither stored nor opened.
                            if (configHolder.isWin()) {
                                if (callback != null) {
                                    callback.onLoaded(adModel);
                                }

                                tabScreenAd = foxADXTabScreenAd;
                                adBean = foxADXTabScreenAd.getFoxADXADBean();

                                // When the model's bid type matches the inherited bidType, this
                                // ECPM becomes the price in configHolder and is reported to the
                                // SDK as the win price in RMB.
                                if (adModel.getBidType() == bidType) {
                                    configHolder.setPrice(tabScreenAd.getECPM());
                                    tabScreenAd.setWinPrice(FoxSDK.getSDKName(), tabScreenAd.getECPM(), FoxADXConstant.CURRENCY.RMB);
                                }
                                openAd();
                            } else {
                                // lost the bid: report the winning price of the other platform
                                if (adModel.getBidType() == bidType) {
                                    foxADXTabScreenAd.setWinPrice("其它平台", configHolder.getPrice(), FoxADXConstant.CURRENCY.RMB);
                                }
                            }
                        }
                    }
                });
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannel() + " ad api object null"));
            }

        }
        return this;
    }
    @Override
    public InterstitialAdModule init() {
        // The lookup runs only once per instance; later calls keep the existing holder.
        if (this.holder == null) {
            try {
                // the holder is obtained reflectively from the channel SDK
                Method method = findMethod(String.format("%s.%s", SdkPackages.foxPackage(), "view.holder.FoxNativeAdHelper"), "getADXTabScreenVideoHolder");
                // invoke(null) works only because getADXTabScreenVideoHolder is static in the
                // class whose name is built from SdkPackages.foxPackage().
                this.holder = (FoxADXTabScreenHolderImpl) method.invoke(null);
                // Passes false to setCached, unlike the reward module, which passes true.
                this.holder.setCached(false);
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "unknown error " + e.getMessage()));
            } catch (InvocationTargetException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Created with the instance and attached by openAd before the ad activity opens, so clicks,
     * exposure and closing reach the callback; it reads adModel and callback at the time of each
     * event.
     */
    private FoxADXTabScreenAd.LoadAdInteractionListener interactionListener = new FoxADXTabScreenAd.LoadAdInteractionListener() {
        @Override
        public void onAdClick() {
            AdLog.debug("[" + adModel.getChannel() + "]" + AdType.INTERSTITIAL.label + " onAdClicked");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onAdExposure() {
            adModel.getEvents().add(new StatusEvent(2,
                    System.currentTimeMillis()));
            AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + "onAdExposure");
            if (callback != null) {
                callback.onExposure(adModel);
            }
        }

        @Override
        public void onAdLoadFailed() {
            // A failure after the fetch replaces the earlier LOADED status, appends code 5 and
            // reports 500069777; the callback is not told.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5,
                    System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500069777, "onAdLoadFailed"));
            AdLog.error(new AdError2(500069777, adModel.getChannel() + " onAdLoadFailed"));
        }

        @Override
        public void onAdLoadSuccess() {
            AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdLoadSuccess");
        }

        @Override
        public void onAdCloseClick() {
            AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdCloseClick");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onAdMessage(MessageData messageData) {
            AdLog.debug("[" + adModel.getChannel() + "]" + AdType.INTERSTITIAL.label + " onAdMessage");
        }

        @Override
        public void onAdActivityClose(String location) {
            AdLog.debug("[" + adModel.getChannel() + "] " + AdType.INTERSTITIAL.label + " onAdActivityClose");
        }
    };

    private void openAd() {
        // Needs both the ad and its bean, which are set together only on a won fetch; otherwise
        // nothing opens and nothing is logged.
        if (adBean != null && tabScreenAd != null) {
            // The bean takes the ad's ECPM as its price, and the listener is attached before
            // openActivity so events from the opened screen are not missed.
            adBean.setPrice(tabScreenAd.getECPM());
            tabScreenAd.setLoadAdInteractionListener(interactionListener);
            tabScreenAd.openActivity(adBean);
        }
    }
}
