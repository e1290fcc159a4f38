/*
 * Connects the WindMill ads SDK to the host library's channel interface. init() starts the shared
 * WindMill SDK with the app id from the AdModel and records success in the initialized flag. Each
 * ad method then checks that flag and either marks the AdModel as failed, or builds the matching
 * ad wrapper from the moduleAd package, hands it the AdConfigHolder, and calls create() then
 * load(). Channel, package, SDK name and version all come from SdkInfo. Results travel back
 * through the AdModel status and the typed callback passed in, never through return values of the
 * ad methods.
 */
package com.ads.sdk.channel.windmill;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.windmill.moduleAd.BannerAd;
import com.ads.sdk.channel.windmill.moduleAd.FullScreenAd2;
import com.ads.sdk.channel.windmill.moduleAd.WindMillInterstitial;
import com.ads.sdk.channel.windmill.moduleAd.WindMillReward;
import com.ads.sdk.channel.windmill.moduleAd.WindMillSplash;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdChannelApi;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.BaseAdChannel;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SdkInfo;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillUserAgeStatus;

public class WindMillChannel extends BaseAdChannel<WindMillChannel> implements AdChannelApi {
    private static final String TAG = "com.ads.sdk.channel.s12.a";
    /**
     * Written by init() and read by every ad method, possibly from another thread, hence volatile.
     * It stays false until an init() call with a non-empty app id, and a later init() with an
     * empty one resets it to false.
     */
    private volatile boolean initialized = false;

    @Override
    public String getChannel() {
        return SdkInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return SdkInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        return SdkInfo.getSdkName();
    }

    @Override
    public String getVersion() {
        return SdkInfo.getVersion();
    }



    /**
     * The appId parameter is not consulted; only adModel.getAppId() decides whether startup runs.
     * Returns this in both cases so calls can be chained, and reports an empty id through AdLog
     * instead of throwing.
     */
    @Override
    public WindMillChannel init(AdConfigHolder adConfig, Activity context, String appId, AdModel adModel) {
        if (adModel != null && !TextUtils.isEmpty(adModel.getAppId())) {
            WindMillAd windMillAd = WindMillAd.sharedAds();
            // User age, adult, personalization, age restriction and GDPR consent are set on the
            // shared instance before startWithAppId, so they are already applied when startup is
            // requested.
            windMillAd.setUserAge(18);
            windMillAd.setAdult(true);
            windMillAd.setPersonalizedAdvertisingOn(true);
            windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);

            // The custom controller keeps the SDK's default device data behaviour
            windMillAd.startWithAppId(context, adModel.getAppId(), new WMAdConfig.Builder()
                    .customController(new WMCustomController() {
                        @Override
                        public String getAndroidId() {
                            return super.getAndroidId();
                        }

                        @Override
                        public String getDevImei() {
                            return super.getDevImei();
                        }

                        @Override
                        public String getDevOaid() {
                            return super.getDevOaid();
                        }

                        @Override
                        public Location getLocation() {
                            return super.getLocation();
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return super.isCanUseLocation();
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return super.isCanUsePhoneState();
                        }
                    })
                    .build());
            // Records the SDK version on the model only after startup has been requested, so a
            // model from the empty-id path keeps whatever version it had.
            adModel.setSdkVersion(SdkInfo.getVersion());
            initialized = true;
        } else {
            AdError error = new AdError(500059777, getChannel() + " appId empty error");
            AdLog.report(error, true);
            initialized = false;
        }

        return this;
    }

    /**
     * The listener is cast to SplashCallback; a listener of another type throws
     * ClassCastException, while null is passed on as null. When init has not succeeded, adModel
     * must be non-null, because the failure is written into it and no callback is invoked.
     */
    @Override
    public void splashAd(AdConfigHolder adConfig, Activity context, ViewGroup container,String adId, AdModel adModel, AdCallback adListener) {
        SplashCallback splashAdListener = adListener != null ? (SplashCallback)adListener : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "",  500029777, "sdk init error"));
            // The error info is tagged with adModel.getTag(); string concatenation turns a null
            // tag into "null" rather than failing.
            AdLog.error(new AdError(500029777, getSdkName() + " sdk init error"));
        } else {
            WindMillSplash splashAds = new WindMillSplash(context, getPackageName(),container, adId, adModel, splashAdListener);
            splashAds.setConfig(adConfig);
            splashAds.create().load();
        }
    }

    /**
     * Same flow as splashAd but with BannerCallback. The container is handed to BannerAd, which
     * attaches the banner view to it after a load when the config asks for auto show.
     */
    @Override
    public void bannerAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        BannerCallback bannerListener = adListener != null ?(BannerCallback) adListener : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "",  500029777, "sdk init error"));
            AdLog.error(new AdError(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BannerAd bannerAds = new BannerAd(context, getPackageName(), container,  adId, adModel, bannerListener );
            bannerAds.setConfig(adConfig);
            bannerAds.create().load();
        }
    }

    /**
     * The container argument is not passed to WindMillInterstitial, whose constructor takes only
     * the activity, package name, id, model and listener.
     */
    @Override
    public void interstitialAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        InterstitialCallback interstitialAdListener = adListener != null ? (InterstitialCallback) adListener : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "",  500029777, "sdk init error"));
            AdLog.error(new AdError(500029777, getSdkName() + " sdk init error"));
        } else {
            WindMillInterstitial interstitialAds = new WindMillInterstitial(context, getPackageName(), adId, adModel, interstitialAdListener);
            interstitialAds.setConfig(adConfig);
            interstitialAds.create().load();
        }
    }

    /**
     * Full-screen requests go through FullScreenAd2, which uses the WindMill interstitial API; as
     * with interstitials, the container is not used.
     */
    @Override
    public void fullScreenAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        FullScreenCallback fullScreenAdListener = adListener != null ?(FullScreenCallback) adListener : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "",  500029777, "sdk init error"));
            AdLog.error(new AdError(500029777,getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            FullScreenAd2 fullScreenAds = new FullScreenAd2(context, getPackageName(), adId, adModel, fullScreenAdListener);
            fullScreenAds.setConfig(adConfig);
            fullScreenAds.create().load();
        }
    }

    /**
     * Rewarded ads follow the same guard and cast, here to RewardCallback, and the same setConfig,
     * create, load order as the other ad types.
     */
    @Override
    public void rewardAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        RewardCallback rewardChannelListener = adListener != null ? (RewardCallback) adListener : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getTag() + "",  500029777, "sdk init error"));
            AdLog.error(new AdError(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            WindMillReward rewardAds = new WindMillReward(context, getPackageName(), adId, adModel, rewardChannelListener);
            rewardAds.setConfig(adConfig);
            rewardAds.create().load();
        }
    }
}
