/*
 * Wraps one Fox ADX splash ad slot for the ad SDK. The public constructor stores the activity,
 * container, AdModel and SplashCallback. prepare() must run before load(): it fetches the splash
 * holder by reflection, and without it load() records an error. load() requests the ad by the
 * model's ad id. On success it stores the ad, its view and its bean, then checks the inherited
 * configHolder. If this channel won the bid, it reports the price and calls showSplash(), which
 * hands display events to adListener and through it to the callback.
 */
package com.ads.sdk.channel.s5.moduleAd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FoxConfig;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.splash.FoxADXShView;
import com.mediamain.android.adx.view.splash.FoxADXSplashAd;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolder;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;
import com.mediamain.android.view.bean.MessageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FoxAdxSplashChannel extends AdBase<FoxAdxSplashChannel> {

    private Activity hostActivity;

    /**
     * Neither value is read in this class; load() requests the ad by adModel's ad id.
     */
    private String adSlotId = "", appKey = "";

    /**
     * Every status change, status event and error this channel produces is written to this model,
     * and the same model is passed to each callback method.
     */
    private AdModel adModel;
    private ViewGroup container;

    private SplashCallback callback;

    /**
     * Unusable from outside; instances come only from the public constructor below.
     */
    private FoxAdxSplashChannel() {

    }

    /**
     * The view, ad and bean are all set together in onAdGetSuccess from one FoxADXSplashAd and
     * stay null until an ad arrives; splashHolder is set only by prepare().
     */
    private FoxADXShView splashView;
    private FoxADXSplashHolderImpl splashHolder;
    private FoxADXSplashAd splashAd;
    private FoxADXADBean adBean;

    /**
     * Replaces whatever the container holds with the splash view. The ad is then shown only if one
     * has arrived: the ad's eCPM is copied into the bean first, and adListener is attached so that
     * display events reach the callback.
     */
    private void showSplash() {
        if (container != null) {
            container.removeAllViews();
            container.addView(splashView);
        }
        if (splashView != null && splashAd != null) {
            adBean.setPrice(splashAd.getECPM());
            splashView.setAdListener(adListener);
            splashView.showAd(hostActivity, adBean);
        }
    }

    /**
     * Events after display are passed to the callback. Exposure and click are forwarded as they
     * are. Close, skip and timeout each report onAdClosed.
     */
    private final FoxADXSplashAd.LoadAdInteractionListener adListener = new FoxADXSplashAd.LoadAdInteractionListener() {
        @Override
        public void onAdMessage(MessageData messageData) {
            AdLog.info(adModel.getChannelName() + " onAdMessage");
        }

        @Override
        public void onAdActivityClose(String id) {
            AdLog.info(adModel.getChannelName() + " onSplashAdClose");
            if (callback != null) {
                callback.onAdClosed(adModel);
            }
        }

        @Override
        public void onAdLoadSuccess() {
            AdLog.info(adModel.getChannelName() + " onAdLoadSuccess");
        }

        @Override
        public void onAdLoadFailed() {
            // A display-time load failure only updates the model and the log; the callback is not
            // told.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getStatusEvents().add(new StatusEvent(5, System.currentTimeMillis()));
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500069777, "onAdLoadFailed"));
            AdLog
                    .error(new AdError2(500069777, adModel.getChannelName() + " onAdLoadFailed"));
        }

        @Override
        public void onAdClick() {
            AdLog.info(adModel.getChannelName() + " onAdClicked");
            if (callback != null) {
                callback.onAdClicked(adModel);
            }
        }

        @Override
        public void onAdExposure() {
            // The exposure is recorded in the model's status events before the callback runs, so
            // the callback already sees it.
            adModel.getStatusEvents().add(new StatusEvent(2, System.currentTimeMillis()));
            AdLog.info("[" + adModel.getChannelName() + "] onAdExposure");
            if (callback != null) {
                callback.onAdExposure(adModel);
            }
        }

        @Override
        public void onAdJumpClick() {
            AdLog.info(adModel.getChannelName() + " onAdJumpClick");
            if (callback != null) {
                callback.onAdClosed(adModel);
            }

            // The skip path is the only one here that destroys the holder and the view after
            // reporting the close.
            if (splashHolder != null) {
                splashHolder.destroy();
            }

            if (splashView != null) {
                splashView.destroy();
            }
        }

        @Override
        public void onAdTimeOut() {
            AdLog.info(adModel.getChannelName() + " onAdTimeOut");
            if (callback != null) {
                callback.onAdClosed(adModel);
            }
        }

    };

    /**
     * Does nothing; display starts from load()'s success path through showSplash().
     */
    @Override
    public FoxAdxSplashChannel show() {
        return this;
    }

    @Override
    public FoxAdxSplashChannel load() {
        // An empty ad id fails at once. The SDK is never contacted, and onAdRequest is not sent.
        if (TextUtils.isEmpty(adModel.getAdId())) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "adId empty error"));
            AdLog
                    .error(new AdError2(500069777, adModel.getChannelName() + " adId empty error"));
            adModel.setStatus(AdStatus.LOAD_ERROR);
        } else if (splashHolder != null) {
            if (callback != null) {
                callback.onAdRequest(adModel);
            }
            // The ad id must parse as an int; a non-numeric id makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            splashHolder.loadAd(Integer.parseInt(adModel.getAdId()), "", new FoxADXSplashHolder.LoadAdListener() {
                @Override
                public void onAdCacheCancel(FoxADXADBean foxADXADBean) {
                    AdLog.info(adModel.getChannelName() + " onAdCacheCancel");
                }

                @Override
                public void onAdCacheEnd(FoxADXADBean foxADXADBean) {
                    AdLog.info(adModel.getChannelName() + " onAdCacheEnd");
                }

                @Override
                public void onAdCacheFail(FoxADXADBean foxADXADBean) {
                    AdLog.info(adModel.getChannelName() + " onAdCacheFail");
                }

                @Override
                public void onAdCacheSuccess(FoxADXADBean foxADXADBean) {
                    AdLog.info(adModel.getChannelName() + " onAdCacheSuccess");
                }

                @Override
                public void onError(int i, String s) {
                    // The model keeps the SDK's own code and message, while the log entry uses the
                    // fixed code and appends them.
                    adModel.setStatus(AdStatus.LOAD_ERROR);
                    adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", i, s));
                    AdLog
                            .error(new AdError2(500049777, adModel.getChannelName() + String.format(" onError, %d, %s", i, s)));
                }

                @Override
                public void onAdGetSuccess(FoxADXSplashAd splashAd) {
                    AdLog.info(adModel.getChannelName() + " onAdGetSuccess");
                    if (splashAd != null) {
                        FoxAdxSplashChannel.this.splashAd = splashAd;
                        splashView = (FoxADXShView) splashAd.getView();
                        adBean = splashAd.getFoxADXADBean();

                        adModel.getStatusEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                        adModel.setStatus(AdStatus.LOADED);

                        // Bidding result decides the path. As winner: notify loaded, report this
                        // ad's eCPM as the win price when the model's ad type equals the inherited
                        // adType, then show. Otherwise the price held by configHolder is reported
                        // as the winning price, labelled as coming from another platform, and
                        // nothing is shown. The inherited configHolder must be non-null by the
                        // time an ad arrives.
                        if (configHolder.isWinner()) {
                            if (callback != null) {
                                callback.onAdLoaded(adModel);
                            }
                            if (adModel.getAdType() == adType) {
                                // The same eCPM is stored and reported; for example, if getECPM()
                                // returns 12, configHolder's price becomes 12 and setWinPrice
                                // reports 12 in RMB.
                                configHolder.setPrice(splashView.getECPM());
                                splashView.setWinPrice(FoxSDK.getSDKName(), splashView.getECPM(), FoxADXConstant.CURRENCY.RMB);
                            }
                            showSplash();
                        } else {
                            if (adModel.getAdType() == adType) {
                                splashView.setWinPrice("其它平台", configHolder.getPrice(), FoxADXConstant.CURRENCY.RMB);
                            }
                        }
                    }
                }

                @Override
                public void servingSuccessResponse(BidResponse bidResponse) {
                    AdLog.info(adModel.getChannelName() + " servingSuccessResponse");
                }

            });
        } else {
            // Reached when prepare() was not called or its reflective lookup failed.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500049777, "ad api object null"));
            AdLog.error(new AdError2(500049777, adModel.getChannelName() + " ad api object null"));
        }
        return this;
    }


    @Override
    public FoxAdxSplashChannel prepare() {
        // The holder is fetched only while no splash view has been received; once onAdGetSuccess
        // has set splashView, later calls keep the existing holder.
        if (splashView == null) {
            try {
                // 通过反射获取开屏广告 holder
                @SuppressLint("PrivateApi") Method method = findMethod(String.format("%s.%s", FoxConfig.getPackageName(), "view.holder.FoxNativeAdHelper"), "getADXSplashHolder");
                splashHolder = (FoxADXSplashHolderImpl) method.invoke(null);
                splashHolder.setCached(false);
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "No channel package at present " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelName() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "Channel interface error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelName() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelName() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelName() + " unknown error " + e.getMessage()));
            }

        }
        return this;
    }

    /**
     * Only stores its arguments; nothing is requested until prepare() and then load() are called.
     */
    public FoxAdxSplashChannel(Activity activity, String adSlotId, ViewGroup container, String appId, AdModel adModel, SplashCallback callback) {
        this.adSlotId = adSlotId;
        this.hostActivity = activity;
        this.container = container;
        this.appKey = appId;
        this.adModel = adModel;
        this.callback = callback;
    }

}
