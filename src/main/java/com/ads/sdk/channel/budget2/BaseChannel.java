/*
 * Connects the telrono ad SDK as one ad channel. init checks the model's app id and that the
 * channel class can be loaded. It then configures AiClkAdManager with a custom control that
 * supplies device identifiers from AdConfig, and records success in a shared flag. The four ad
 * entry points each check that flag first. When it is false they mark the AdModel as LOAD_ERROR,
 * log, and return without touching the callback; when it is true they build the matching FeedAd2,
 * InterstitialAd2, RewardVideoAd2 or SplashAd2, hand it the config holder through setTag, and run
 * prepare() then load().
 */
package com.ads.sdk.channel.budget2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.network.moduleAd.FeedAd2;
import com.ads.sdk.channel.network.moduleAd.InterstitialAd2;
import com.ads.sdk.channel.network.moduleAd.RewardVideoAd2;
import com.ads.sdk.channel.network.moduleAd.SplashAd2;
import com.ads.sdk.config.AdConfig;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.ChannelInfo;
import com.jihuoniao.sdk.lib.AdChannel;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.DeviceInfo;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.ChannelApi;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.QMConfig;
import com.telrono.advlib.core.QMCustomControl;

/**
 * telrono 广告 SDK 渠道接入
 */
public class BaseChannel extends AdChannel<BaseChannel> implements ChannelApi {

    /**
     * Volatile so that a value written by init on one thread is seen by ad calls made on another.
     * It starts false, so every ad call fails until an init succeeds, and a failed init sets it
     * back to false.
     */
    private volatile boolean initialized = false;//初始化状态

    private static final String className = "com.ads.sdk.channel.s14.a";

    @Override
    public void feedAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        // The callback must be a FeedCallback or null, because any other AdCallback type makes
        // this cast throw ClassCastException. A null callback is passed on as null, and the ad
        // object then skips every notification.
        FeedCallback feedCallback = callback != null ? (FeedCallback) callback : null;
        // On an uninitialized channel the failure is written only into adModel and the log, so the
        // caller learns of it from the model's status and not from the callback.
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
            return;
        }
        // The requested ad count comes from the slot config in tag, so tag and its slot config
        // must be non-null here. The caller's packageName becomes the ad's posId, while the
        // channel package comes from ChannelInfo.
        FeedAd2 feedAd = new FeedAd2(activity, getPackageName(), packageName, adModel, tag.getSlotConfig().getAdCount(), feedCallback);
        feedAd.setTag(tag);
        // prepare() must run before load(), because prepare() creates the request object that
        // load() uses.
        feedAd.prepare().load();
    }

    @Override
    public String getChannel() {
        // 用于返回指定广告渠道名称
        return ChannelInfo.getChannel();
    }

    @Override
    public String getPackageName() {
        return ChannelInfo.getPackageName();
    }

    @Override
    public String getSdkName() {
        return ChannelInfo.getSdkName();
    }

    @Override
    public String getVersion() {
        return ChannelInfo.getVersion();
    }

    @Override
    public void interstitialAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        // As in feedAd, the callback must be an InterstitialCallback or null for this cast to
        // succeed.
        InterstitialCallback interstitialCallback = callback != null ? (InterstitialCallback) callback : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error"));
            return;
        }
        // No ad count or view group is passed, because InterstitialAd2 shows the ad over the given
        // activity as soon as it loads.
        InterstitialAd2 interstitialAd = new InterstitialAd2(activity, getPackageName(), packageName, adModel, interstitialCallback);
        interstitialAd.setTag(tag);
        interstitialAd.prepare().load();
    }


    @Override
    public void rewardAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        RewardCallback rewardCallback = callback != null ? (RewardCallback) callback : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
            return;
        }
        RewardVideoAd2 rewardVideoAd = new RewardVideoAd2(activity, getPackageName(), packageName, adModel, rewardCallback);
        rewardVideoAd.setTag(tag);
        rewardVideoAd.prepare().load();
    }

    @Override
    public void splashAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        SplashCallback splashCallback = callback != null ? (SplashCallback) callback : null;
        if (!initialized) {
            adModel.setStatus(AdStatus.LOAD_ERROR);
            adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getSdkName() + " sdk init error"));
            return;
        }
        // Splash is the only ad type here that is given the caller's viewGroup.
        SplashAd2 splashAd = new SplashAd2(activity, getPackageName(), viewGroup, packageName, adModel, splashCallback);
        splashAd.setTag(tag);
        splashAd.prepare().load();
    }

    @Override
    public BaseChannel init(AdConfigHolder tag, Activity activity, String packageName, AdModel adModel) {
        // 初始化
        if (adModel != null && !TextUtils.isEmpty(adModel.getAppId())) {
            try {
                // 渠道 SDK 未接入时抛出 ClassNotFoundException
                Class.forName(ChannelInfo.getPackageName());
                // Each override below reads AdConfig.deviceInfo when the SDK calls it. It returns
                // the stored value when that value is present and non-empty, and otherwise falls
                // back to the SDK's own default, so identifiers set into AdConfig later are used
                // by any later query.
                AiClkAdManager.getInstance().init(new QMConfig.Builder().customControl(new QMCustomControl() {
                    @Override
                    public String getDevImei() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getImei())) {
                            return AdConfig.deviceInfo.getImei();
                        }
                        return super.getDevImei();
                    }

                    @Override
                    public String getAndroidId() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getAndroidId())) {
                            return AdConfig.deviceInfo.getAndroidId();
                        }
                        return super.getAndroidId();
                    }

                    @Override
                    public String getOaid() {
                        DeviceInfo deviceInfo = AdConfig.deviceInfo;
                        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getOaid())) {
                            return AdConfig.deviceInfo.getOaid();
                        }
                        return super.getOaid();
                    }
                }).build(activity.getApplicationContext()));
                // The version is recorded and the flag is set only after the manager init returns
                // without throwing.
                adModel.setSdkVersion(ChannelInfo.getVersion());
                initialized = true;
            } catch (ClassNotFoundException e) {
                // Only ClassNotFoundException is handled here, meaning the channel SDK class could
                // not be loaded. In that case the model is marked LOAD_ERROR with the exception
                // message in its error info.
                initialized = false; // init error
                adModel.setStatus(AdStatus.LOAD_ERROR);
                adModel.setErrorInfo(ErrorInfo.create(adModel.getChannelCode() + "", 500059777, "unknown error " + e.getMessage()));
                AdLog.error(new AdError2(500059777, adModel.getChannelCode() + " unknown error " + e.getMessage()));
            }
        } else {
            // Unlike the catch branch, this branch does not touch the model, since adModel may be
            // null here.
            AdLog.info(new AdError2(500059777, getChannel() + " appId empty error"), true); // init error
            initialized = false;
        }
        // Returns this even when init failed, so success shows only in the later ad calls' flag
        // check and not in the return value.
        return this;
    }
}
