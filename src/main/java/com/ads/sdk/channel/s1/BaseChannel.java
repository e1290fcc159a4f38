/*
 * Registers GDT as a channel. init records in a volatile flag whether the model has an app id and,
 * only then, starts GDTAdSdk with that id. Each format method passes the flag and the model to
 * started. When started returns true, it builds the format's module from the activity, the SDK
 * package name, the ad id, the model and the callback cast to that format's type, and gives the
 * module to run with the holder. Every format call reads the flag that the latest init set.
 */
package com.ads.sdk.channel.s1;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.reward.moduleAd.BannerAd;
import com.ads.sdk.channel.reward.moduleAd.FeedAd2;
import com.ads.sdk.channel.reward.moduleAd.FullScreenAd2;
import com.ads.sdk.channel.reward.moduleAd.InterstitialAd2;
import com.ads.sdk.channel.reward.moduleAd.RewardVideoAdapter;
import com.ads.sdk.channel.reward.moduleAd.SplashAdapter;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Channel 1 (GDT): init starts the SDK with the model's app id, and each format goes to its module
 * in channel.reward; nothing loads until an init succeeded.
 */
public class BaseChannel extends com.jihuoniao.sdk.lib.BaseChannel<BaseChannel> {
    /**
     * Passed as the second constructor argument of every module.
     */
    private static final String SDK_PACKAGE = "com.qq.e.ads";
    /**
     * volatile so a format call on another thread sees the value init last wrote; it is false
     * before any init.
     */
    private volatile boolean initialized;

    @Override
    public BaseChannel init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        // The result of GDTAdSdk.init is not checked here, so the flag depends only on the app id.
        initialized = hasAppId(model);
        if (initialized) GDTAdSdk.init(activity, model.getAppId());
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The caller's callback must be a SplashCallback, or the cast throws before run is
        // reached.
        if (started(initialized, model)) run(holder, new SplashAdapter(activity, SDK_PACKAGE, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new RewardVideoAdapter(activity, SDK_PACKAGE, adId, model, (RewardCallback) callback));
    }

    @Override
    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new FullScreenAd2(activity, SDK_PACKAGE, adId, model, (FullScreenCallback) callback));
    }

    @Override
    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new BannerAd(activity, SDK_PACKAGE, container, adId, model, (BannerCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialAd2(activity, SDK_PACKAGE, adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Feed is the only format here that also passes the configured ad count.
        if (started(initialized, model)) run(holder, new FeedAd2(activity, SDK_PACKAGE, adId, model, holder.getConfig().getAdCount(), (FeedCallback) callback));
    }
}
