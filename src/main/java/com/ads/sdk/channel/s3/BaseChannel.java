/*
 * Routes channel 3 requests to the kuaishou loaders. init sets the volatile flag true only when
 * the model has an app id and KsAdSDK.init, given a config built from that id, returns true. Each
 * of the six format methods, contentAd included, passes the flag and model to started. When
 * started returns true, it builds its loader with the SDK package name, ad id, model and the
 * callback cast to that format's type, then hands it to run.
 */
package com.ads.sdk.channel.s3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.kuaishou.moduleAd.ContentAdChannel;
import com.ads.sdk.channel.kuaishou.moduleAd.InterstitialAdLoader;
import com.ads.sdk.channel.kuaishou.moduleAd.KsFeedAdLoader;
import com.ads.sdk.channel.kuaishou.moduleAd.KsFullScreenAdLoader;
import com.ads.sdk.channel.kuaishou.moduleAd.KuaishouSplashAd;
import com.ads.sdk.channel.kuaishou.moduleAd.RewardVideoAdLoader;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.ContentAdCallback;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Channel 3 (Kuaishou): init starts the SDK with the model's app id, and each format goes to its
 * kuaishou module; nothing loads until an init succeeded.
 */
public class BaseChannel extends com.jihuoniao.sdk.lib.BaseChannel<BaseChannel> {
    /**
     * Passed as the second constructor argument of every loader.
     */
    private static final String SDK_PACKAGE = "com.kwad.sdk";
    /**
     * Each init overwrites it, so a later failed init turns formats off again.
     */
    private volatile boolean initialized;

    @Override
    public BaseChannel init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        // The && skips KsAdSDK.init entirely when the app id is missing, so the flag is false
        // without any SDK call.
        initialized = hasAppId(model) && KsAdSDK.init(activity, new SdkConfig.Builder().appId(model.getAppId()).build());
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new KuaishouSplashAd(activity, SDK_PACKAGE, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Reward here takes a RewardVideoCallback, not the RewardCallback used by channels 1 and
        // 2, so the caller's callback must match this channel.
        if (started(initialized, model)) run(holder, new RewardVideoAdLoader(activity, SDK_PACKAGE, adId, model, (RewardVideoCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialAdLoader(activity, SDK_PACKAGE, adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Feed also passes the configured ad count.
        if (started(initialized, model)) run(holder, new KsFeedAdLoader(activity, SDK_PACKAGE, adId, model, holder.getConfig().getAdCount(), (FeedCallback) callback));
    }

    @Override
    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new KsFullScreenAdLoader(activity, SDK_PACKAGE, adId, model, (FullScreenCallback) callback));
    }

    @Override
    public void contentAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Content is the one format only this channel routes, and it takes a ContentAdCallback.
        if (started(initialized, model)) run(holder, new ContentAdChannel(activity, SDK_PACKAGE, adId, model, (ContentAdCallback) callback));
    }
}
