/*
 * Routes splash, interstitial, feed and banner requests for one network to its loader modules
 * through the base channel's run. init starts no SDK; it only sets initialized from hasAppId, and
 * every format method passes that flag and the model to started before building a loader. The
 * splash, interstitial and feed loaders receive the ad id in two argument positions. The banner
 * receives the model's app id as its fourth argument.
 */
package com.ads.sdk.channel.s9;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.iflytek.moduleAd.FeedAdLoader;
import com.ads.sdk.channel.iflytek.moduleAd.IflytekBannerAd;
import com.ads.sdk.channel.iflytek.moduleAd.InterstitialAdLoader;
import com.ads.sdk.channel.iflytek.moduleAd.SplashAdLoader;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.BannerCallback;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

/**
 * Channel 9 (iFLYTEK): init only checks the model's app id (the modules create the network's ad
 * objects themselves), and each format goes to its iflytek module.
 */
public class BaseChannel extends com.jihuoniao.sdk.lib.BaseChannel<BaseChannel> {
    /**
     * volatile, so the flag set in init is visible to format calls on other threads.
     */
    private volatile boolean initialized;

    @Override
    public BaseChannel init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        // Overwritten on every init; a model without an app id makes every later started check
        // receive false.
        initialized = hasAppId(model);
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new SplashAdLoader(activity, adId, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialAdLoader(activity, adId, adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Feed requests take their ad count from the holder's config.
        if (started(initialized, model)) run(holder, new FeedAdLoader(activity, adId, adId, model, holder.getConfig().getAdCount(), (FeedCallback) callback));
    }

    @Override
    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The banner casts its callback to BannerCallback, unlike channel s7's adapter, which
        // casts to BannerAdListener.
        if (started(initialized, model)) run(holder, new IflytekBannerAd(activity, adId, container, model.getAppId(), model, (BannerCallback) callback));
    }
}
