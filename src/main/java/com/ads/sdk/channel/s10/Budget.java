/*
 * Routes channel 10 requests to the s10 modules. init keeps only whether the model has an app id
 * and starts no SDK. Splash, reward and interstitial each pass that flag and the model to started.
 * When started returns true, each gives run a module built with the ad id in both string argument
 * slots and the callback cast to the format's type.
 */
package com.ads.sdk.channel.s10;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.s10.moduleAd.InterstitialVideoAd;
import com.ads.sdk.channel.s10.moduleAd.RewardVideoAd2;
import com.ads.sdk.channel.s10.moduleAd.SplashAd2;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.BaseChannel;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

/**
 * Channel 10 (Mintegral), the entry of the s10 modules: init only checks the model's app id (the
 * modules make the network's handlers themselves, through ChannelHelper).
 */
public class Budget extends BaseChannel<Budget> {
    /**
     * volatile, false until init, and overwritten by each later init.
     */
    private volatile boolean initialized;

    @Override
    public Budget init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        initialized = hasAppId(model);
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The same adId fills the second and fourth arguments.
        if (started(initialized, model)) run(holder, new SplashAd2(activity, adId, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new RewardVideoAd2(activity, adId, adId, model, (RewardVideoCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialVideoAd(activity, adId, adId, model, (InterstitialCallback) callback));
    }
}
