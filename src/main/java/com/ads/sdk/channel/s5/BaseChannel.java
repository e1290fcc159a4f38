/*
 * Routes channel 5 requests to the s5 modules. init keeps only whether the model has an app id and
 * makes no SDK call. Splash, reward and interstitial pass that flag and the model to started and,
 * when it returns true, build their module and hand it to run. The string arguments each module
 * receives differ by format.
 */
package com.ads.sdk.channel.s5;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.s5.moduleAd.FoxAdxSplashChannel;
import com.ads.sdk.channel.s5.moduleAd.InterstitialAdModule;
import com.ads.sdk.channel.s5.moduleAd.RewardVideoAdModule;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

/**
 * Channel 5 (FoxADX): init only checks the model's app id (the modules fetch the network's ad
 * holders themselves), and each format goes to its s5 module.
 */
public class BaseChannel extends com.jihuoniao.sdk.lib.BaseChannel<BaseChannel> {
    private volatile boolean initialized;

    @Override
    public BaseChannel init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        initialized = hasAppId(model);
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Splash gets adId as the second argument and the model's app id as the fourth.
        if (started(initialized, model)) run(holder, new FoxAdxSplashChannel(activity, adId, container, model.getAppId(), model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The channel id becomes a string second argument, for example 5 gives "5"; interstitial
        // does the same.
        if (started(initialized, model)) run(holder, new RewardVideoAdModule(activity, model.getChannelId() + "", adId, model, (RewardVideoCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialAdModule(activity, model.getChannelId() + "", adId, model, (InterstitialCallback) callback));
    }
}
