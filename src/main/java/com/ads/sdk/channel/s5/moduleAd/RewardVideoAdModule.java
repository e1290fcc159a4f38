/*
 * Requests a reward video from the Fox ADX holder and either opens it at once or stores it for
 * later display. init fetches the holder reflectively and must come before load, which reports
 * failures on the shared AdModel. When configHolder says this channel won, the fetched ad is
 * priced and then opened directly. For a preload model it is instead handed to
 * configHolder.cacheAd, so that a later show call opens it. openAd attaches interactionListener,
 * which turns clicks, exposure, reward, close and timeout into AdModel events and
 * RewardVideoCallback calls.
 */
package com.ads.sdk.channel.s5.moduleAd;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCache;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SdkPackages;
import com.jihuoniao.sdk.lib.ShowableAd;
import com.jihuoniao.sdk.lib.StatusEvent;
import com.mediamain.android.FoxSDK;
import com.mediamain.android.adx.base.FoxADXADBean;
import com.mediamain.android.adx.base.FoxADXConstant;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoAd;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolder;
import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolderImpl;
import com.mediamain.android.view.bean.MessageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 激励视频广告的 获取显示 关闭
 */
public class RewardVideoAdModule extends AdBase<RewardVideoAdModule> implements ShowableAd<RewardVideoAdModule>
{

    private AdModel adModel;
    private Activity activity;
    private FoxADXRewardVideoHolderImpl rewardHolder;
    private FoxADXRewardVideoAd rewardVideoAd;
    private String channelId = "";
    private String adKey = "";
    private RewardVideoCallback callback;
    private FoxADXADBean adBean;
    /**
     * Alias of this for the anonymous load listener, where this would refer to the listener; it is
     * what cacheAd receives.
     */
    private RewardVideoAdModule self;

    private RewardVideoAdModule() { }
    public RewardVideoAdModule(Activity activity, String channelId, String adKey, AdModel adModel, RewardVideoCallback callback) {
        this.activity = activity;
        this.channelId = channelId;
        this.adKey = adKey;
        this.adModel = adModel;
        this.callback = callback;
        self = this;
    }
    @Override
    public RewardVideoAdModule show() {
        // Shows an ad stored by a preload. With no holder it does nothing, and with no fetched ad
        // openAd only writes a debug line.
        if (rewardHolder != null) {
            openAd();
        }
        return this;
    }
    @Override
    public RewardVideoAdModule load() {
        // Needs a model with a non-empty adId; the else branch fails with code 500069777 without
        // calling the callback.
        if (adModel != null && !TextUtils.isEmpty(adModel.getAdId())) {
            // A null holder means init was not run or failed, and is reported as 500049777.
            if (rewardHolder != null) {
                if (callback != null) {
                    callback.onRequest(adModel);
                }
                // adId must be a decimal integer string within int range, or parseInt throws
                // NumberFormatException out of load.
                rewardHolder.loadAd(Integer.parseInt(adModel.getAdId()), "", new FoxADXRewardVideoHolder.LoadAdListener() {
                    @Override
                    public void servingSuccessResponse(BidResponse response) {
                        AdLog.debug(adModel.getChannel() + " servingSuccessResponse");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        adModel.setStatus(AdStatus.LOAD_ERROR);
                        // ErrorInfo keeps the SDK's code, while the log uses 500049777.
                        adModel.setError(ErrorInfo.create("" + adModel.getChannel(), errorCode, errorMessage));
                        AdLog.error(new AdError2(500049777, adModel.getChannel() + String.format(" onError, %d, %s", errorCode, errorMessage)));
                    }

                    @Override
                    public void onAdCacheSuccess(FoxADXADBean data) {
                        AdLog.debug(adModel.getChannel() + " onAdCacheSuccess");
                    }

                    @Override
                    public void onAdCacheFail(String error) {
                        AdLog.debug(adModel.getChannel() + " onAdCacheFail");
                    }

                    @Override
                    public void onAdCacheCancel(String error) {
                        AdLog.debug(adModel.getChannel() + " onAdCacheCancel");
                    }

                    @Override
                    public void onAdCacheEnd(String s) {
                        AdLog.debug(adModel.getChannel() + " onAdCacheEnd");
                    }

                    @Override
                    public void onAdGetSuccess(FoxADXRewardVideoAd foxADXTabScreenAd) {
                        // Stored before the win check, so these fields hold the latest fetched ad
                        // whether or not it won.
                        rewardVideoAd = foxADXTabScreenAd;
                        adBean = foxADXTabScreenAd.getFoxADXADBean();

                        // LOADED and code 7 are recorded before the win check, so a lost ad is
                        // also marked LOADED.
                        adModel.setStatus(AdStatus.LOADED);
                        adModel.getEvents().add(new StatusEvent(7,
                                System.currentTimeMillis()));

                        if (configHolder.isWin()) {
                            if (rewardVideoAd != null) {
                                // With a matching bid type, this ECPM is saved in configHolder and
                                // reported as the win price in RMB.
                                if (adModel.getBidType() == bidType) {
                                    configHolder.setPrice(rewardVideoAd.getECPM());
                                    rewardVideoAd.setWinPrice(
                                            FoxSDK.getSDKName(),
                                            rewardVideoAd.getECPM(),
                                            FoxADXConstant.CURRENCY.RMB
                                    );
                                }
                                // For a non-preload model, onVideoLoaded fires and then openAd
                                // runs. For a preload model, the module itself is cached under the
                                // channel, adKey, appId and adId in TIME mode with 0L, then
                                // onVideoLoaded fires, and nothing opens until show.
                                if (!adModel.isPreload()) {
                                    if (callback != null) {
                                        callback.onVideoLoaded(adModel);
                                    }
                                    openAd();
                                } else {
                                    // keep the loaded ad for showing later instead of opening it now
                                    configHolder.cacheAd(
                                            self,
                                            AdCache.Mode.TIME,
                                            0L,
                                            "" + adModel.getChannel(),
                                            adKey,
                                            adModel.getAppId(),
                                            adModel.getAdId()
                                    );
                                    if (callback != null) {
                                        callback.onVideoLoaded(adModel);
                                    }
                                }
                            } else {
                                // A null ad only sets the error with 500089777; the status stays
                                // LOADED and the log uses 500049777.
                                adModel.setError(
                                        ErrorInfo.create("" + adModel.getChannel(),
                                                500089777,
                                                "FoxADXRewardVideoAd is null")
                                );
                                AdLog.error(
                                        new AdError2(500049777,
                                                adModel.getChannel() + String.format(" onError, %d, %s", 500089777, "FoxADXRewardVideoAd is null"))
                                );
                            }
                        } else {
                            // lost the bid: report the winning price of the other platform
                            if (adModel.getBidType() == bidType) {
                                rewardVideoAd.setWinPrice("其它平台", configHolder.getPrice(), FoxADXConstant.CURRENCY.RMB);
                            }
                        }
                    }
                });
            } else {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500049777, "ad api object null"));
                AdLog.error(new AdError2(500049777, adModel.getChannel() + " ad api object null"));
            }

        } else {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500069777, "adId empty error"));
            AdLog.error(new AdError2(500069777, adModel.getChannel() + " adId empty error"));
        }
        return  this;
    }
    @Override
    public RewardVideoAdModule init() {
        // The holder is looked up once. A failure leaves it null, sets LOAD_ERROR with 500059777
        // and is not rethrown, so load later fails with the null-holder error.
        if (rewardHolder == null) {
            try {
                // the holder is obtained reflectively from the channel SDK
                Method method = findMethod(String.format("%s.%s", SdkPackages.foxPackage(), "view.holder.FoxNativeAdHelper"), "getADXRewardVideoHolder");
                // invoke(null) requires getADXRewardVideoHolder to be static in the class named
                // from SdkPackages.foxPackage().
                rewardHolder = (FoxADXRewardVideoHolderImpl) method.invoke(null);
                // Passes true to setCached, unlike the interstitial module, which passes false.
                rewardHolder.setCached(true);
            } catch (ClassNotFoundException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500059777, "Channel interface error " + e.getMessage()));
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

    private void openAd() {
        // Both come from the same fetch; when either is missing the ad is not opened and only a
        // debug line is written.
        if (adBean != null && rewardVideoAd != null) {
            // The listener is attached before openActivity so events from the opened player reach
            // it, and the bean takes the ad's ECPM as its price.
            rewardVideoAd.setLoadVideoAdInteractionListener(interactionListener);
            adBean.setPrice(rewardVideoAd.getECPM());
            rewardVideoAd.openActivity(adBean);
        } else {
            AdLog.debug(adModel.getChannel() + " FoxADXADBean or FoxADXRewardVideoAd is null");
        }
    }

    /**
     * Built with the instance, it reads adModel and callback at the time of each event; exposure
     * goes to onVideoExposure and close goes to onClose.
     */
    private FoxADXRewardVideoAd.LoadVideoAdInteractionListener interactionListener = new FoxADXRewardVideoAd.LoadVideoAdInteractionListener() {
        @Override
        public void onAdClick() {
            AdLog.debug(adModel.getChannel() + " onAdClick");
            if (callback != null) {
                callback.onClick(adModel);
            }
        }

        @Override
        public void onAdJumpClick() {
            // A skip click is only logged; the callback is not told.
            AdLog.debug(adModel.getChannel() + " onAdJumpClick");
        }

        @Override
        public void onAdCloseClick() {
            AdLog.debug(adModel.getChannel() + " onAdCloseClick");
            if (callback != null) {
                callback.onClose(adModel);
            }
        }

        @Override
        public void onAdExposure() {
            adModel.getEvents().add(new StatusEvent(2,
                    System.currentTimeMillis()));
            AdLog.debug("[" + adModel.getChannel() + "] onAdExposure");
            if (callback != null) {
                callback.onVideoExposure(adModel);
            }
        }

        @Override
        public void onAdLoadFailed() {
            // A later failure replaces LOADED with LOAD_ERROR, appends code 5 and reports
            // 500069777 without a callback.
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.getEvents().add(new StatusEvent(5,
                    System.currentTimeMillis()));
            adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500069777, "onAdLoadFailed"));
            AdLog.error(new AdError2(500069777, adModel.getChannel() + " onAdLoadFailed"));
        }

        @Override
        public void onAdLoadSuccess() {
            AdLog.debug(adModel.getChannel() + " onAdLoadSuccess");
        }

        @Override
        public void onAdMessage(MessageData messageData) {
            AdLog.debug(adModel.getChannel() + " onAdMessage");
        }

        @Override
        public void onAdActivityClose(String location) {
            AdLog.debug(adModel.getChannel() + " onAdActivityClose");
        }

        @Override
        public void onAdTimeOut() {
            // A timeout is handled like a load failure but with code 500109777, and also without a
            // callback.
            AdLog.error("[" + adModel.getChannel() + "] onTimeout");
            adModel.getEvents().add(new StatusEvent(5,
                    System.currentTimeMillis()));
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setError(ErrorInfo.create("" + adModel.getChannel(), 500109777, "sdk ad timeout"));
            AdLog.error(new AdError2(500109777, adModel.getChannel() + String.format(" onTimeout: on ad error, %d, %s", 500109777, "sdk ad timeout")));
        }

        @Override
        public void onAdReward(boolean b) {
            // The boolean from the SDK is ignored: code 4 is appended and onReward fires on every
            // call.
            adModel.getEvents().add(new StatusEvent(4,
                    System.currentTimeMillis()));
            AdLog.debug(adModel.getChannel() + " onAdReward");
            if (callback != null) {
                callback.onReward(adModel);
            }
        }
    };
}
