/*
 * Connects the app's ad-channel interface to the GroMore mediation SDK. init checks the model's
 * app id, confirms the SDK classes are present, starts the SDK with a config built from the model
 * and the global device info, and records the result in a shared flag. Each ad method reads that
 * flag: when it is false the model is marked LOAD_ERROR with an init error, otherwise the method
 * builds the adapter for that format, passes it the config holder and runs create() then load().
 * The callback is cast to that format's interface, so the caller must pass a matching callback
 * type.
 */
package com.ads.sdk.channel.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.moduleAd.FullVideoAdapter;
import com.ads.sdk.channel.moduleAd.InterstitialAdapter;
import com.ads.sdk.channel.moduleAd.RewardVideoAd2;
import com.ads.sdk.channel.moduleAd.SplashAd2;
import com.ads.sdk.config.AdConfig;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdChannelApi;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BaseAdChannel;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.GroMoreInfo;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

public class GroMoreAdapter extends BaseAdChannel<GroMoreAdapter> implements AdChannelApi {
    private static final String TAG = "com.ads.sdk.channel.s13.a";
    /**
     * Written only by init and read by all four ad methods. It is volatile so a value set by init
     * on one thread is visible to ad calls made on another. It starts false, so an ad call made
     * before init fails with the init error.
     */
    private volatile boolean initialized = false;


    @Override
    public void fullScreenAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel insideAd, AdCallback adCallback ) {
        // The cast throws ClassCastException when a non-null callback of another type is passed. A
        // null callback stays null, and the format adapter then skips its notifications.
        FullScreenCallback fullScreenAdListener = null;
        if (adCallback != null)
            fullScreenAdListener = (FullScreenCallback) adCallback;
        // Without init the request ends here: the model only gets LOAD_ERROR status and error
        // info, no adapter is built, and nothing reaches the SDK.
        if (!initialized ) {
            insideAd.setStatus(AdStatus.LOAD_ERROR);
            insideAd.setErrorInfo(ErrorInfo.of(String.valueOf(insideAd.getChannelName()), 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error [%s]"));
        } else {
                // setConfig comes before create().load() because the adapter's load callback reads
                // config to decide whether to show the ad itself.
                FullVideoAdapter fullVideoAdapter = new FullVideoAdapter(activity, getPackageName(), siteId, insideAd, fullScreenAdListener);
                fullVideoAdapter.setConfig(adConfig);
                fullVideoAdapter.create().load();

        }
    }

    /**
     * All four descriptors come from GroMoreInfo. init also uses the package name as the class to
     * probe and the version as the SDK version stored on the model.
     */
    @Override
    public String getChannel() {
        return GroMoreInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return GroMoreInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        return GroMoreInfo.getSdkName();
    }

    @Override
    public String getVersion() {
        return GroMoreInfo.getVersion();
    }

    @Override
    public void interstitialAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel insideAd, AdCallback adCallback ) {
        InterstitialCallback interstitialCallback = null;
        if (adCallback != null)
            interstitialCallback = (InterstitialCallback) adCallback;
        // Same init guard and error code as fullScreenAd.
        if (!initialized ) {
            insideAd.setStatus(AdStatus.LOAD_ERROR);
            insideAd.setErrorInfo(ErrorInfo.of(String.valueOf(insideAd.getChannelName()), 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error"));
        } else {
            InterstitialAdapter interstitialAdapter = new InterstitialAdapter(
                    activity, getPackageName(), siteId, insideAd, interstitialCallback);
            interstitialAdapter.setConfig(adConfig);
            interstitialAdapter.create().load();
        }
    }

    @Override
    public void rewardAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel insideAd, AdCallback adCallback ) {
        RewardCallback rewardVideoAdListener = null;
        if (adCallback != null)
            rewardVideoAdListener = (RewardCallback) adCallback;
        if (!initialized) {
            insideAd.setStatus(AdStatus.LOAD_ERROR);
            insideAd.setErrorInfo(ErrorInfo.of(String.valueOf(insideAd.getChannelName()), 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error [%s]"));
        } else {
                // Reward and splash use the same create-then-load order, through RewardVideoAd2
                // and SplashAd2.
                RewardVideoAd2 rewardVideoAd = new RewardVideoAd2(activity, getPackageName(), siteId, insideAd, rewardVideoAdListener);
                rewardVideoAd.setConfig(adConfig);
                rewardVideoAd.create().load();

        }
    }

    @Override
    public void splashAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel insideAd, AdCallback adCallback ) {
        SplashCallback splashCallback = null;
        if (adCallback != null)
            splashCallback = (SplashCallback) adCallback;
        if (!initialized) {
            insideAd.setStatus(AdStatus.LOAD_ERROR);
            insideAd.setErrorInfo(ErrorInfo.of(String.valueOf(insideAd.getChannelName()), 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error"));
        } else {
            // The splash adapter is the only one given the ViewGroup; the other three methods
            // accept it but ignore it.
            SplashAd2 splashAdapter = new SplashAd2(
                    activity, getPackageName(),  viewGroup, siteId,insideAd, splashCallback);
            splashAdapter.setConfig(adConfig);
            splashAdapter.create().load();
        }
    }

    /**
     * Reads the app id from the model and the app name and device id from AdConfig.deviceInfo,
     * or empty ones while no device info is set.
     */
    private GMAdConfig buildAdConfig(AdModel insideAd) {
       // Debug mode, the ADN test switch and every Pangle and GDT option are fixed here, so only
       // the app id, app name and device id change between calls.
       return new GMAdConfig.Builder()
            .setAppId(insideAd.getAppId())
            .setAppName(AdConfig.deviceInfo != null ? AdConfig.deviceInfo.getAppName() : "")
            .setDebug(true)
            .setPublisherDid(AdConfig.deviceInfo != null ? AdConfig.deviceInfo.getDeviceId() : "")
            .setOpenAdnTest(false)
            .setConfigUserInfoForSegment(null)
            .setPangleOption(new GMPangleOption.Builder()
                    .setIsPaid(false)
                    .setTitleBarTheme(1)
                    .setAllowShowNotify(true)
                    .setAllowShowPageWhenScreenLock(true)
                    .setDirectDownloadNetworkType(4,3)
                    .setIsUseTextureView(true)
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
            .setGdtOption(new GMGdtOption.Builder()
                    .setWxInstalled(false)
                    .setOpensdkVer(null)
                    .setSupportH265(false)
                    .setSupportSplashZoomout(false)
                    .build()
            )
            .setPrivacyConfig(new GMPrivacyConfig() {
                // The privacy config always reports that phone state may be used, gives an empty
                // MAC address and declares the user an adult.
                @Override
                public boolean isCanUsePhoneState() {
                    return true;
                }

                @Override
                public String getMacAddress() {
                    return "";
                }

                @Override
                public GMAdConstant.ADULT_STATE getAgeGroup() {
                    return GMAdConstant.ADULT_STATE.AGE_ADULT;
                }
            })
            .build();
    }

    @Override
    public GroMoreAdapter init(AdConfigHolder adConfig, Activity activity, String respContext, AdModel insideAd) {
        // A null model or an empty app id stops init before the SDK is touched. On this path the
        // model gets no status or error info, a rule that also covers a null model, and the log
        // call passes an extra true flag.
        if (insideAd == null || TextUtils.isEmpty(insideAd.getAppId())) {
            AdLog.error(new AdError2(500059777, getChannel() + " appId empty error"), true);
            // Resetting the flag means a failed re-init disables ad calls that an earlier
            // successful init had enabled.
            initialized = false;
            return this;
        }
        try {
            // fails when the GroMore SDK is not on the classpath
            Class.forName(GroMoreInfo.getPackageName());
            // The SDK version and the true flag are recorded only after initialize returns.
            // ClassNotFoundException is the only exception caught, so any other exception thrown
            // here propagates to the caller.
            GMMediationAdSdk.initialize(activity, buildAdConfig(insideAd));
            insideAd.setSdkVersion(GroMoreInfo.getVersion());
            initialized  = true;
        }catch (ClassNotFoundException e) {
            initialized = false;
            insideAd.setStatus(AdStatus.LOAD_ERROR);
            insideAd.setErrorInfo(ErrorInfo.of(String.valueOf(insideAd.getChannelName()), 500059777, "unknown error " + e.getMessage()));
            AdLog.error(new AdError2(500059777, insideAd.getChannelName() + " unknown error " + e.getMessage()));
        }
        // init returns this whether it succeeds or fails. The outcome shows only in the flag,
        // which the ad methods check, and in the logged error.
        return this;
    }


}
