/*
 * Routes channel 4 requests to the s4 loaders. init sets the volatile flag true only when the
 * model has an app id and WindAds' shared instance returns true from startWithOptions, given the
 * model's app id and app key. Splash, reward, interstitial and full screen each pass the flag and
 * model to started. When started returns true, each builds its loader with the SDK package name,
 * ad id, model and the callback cast to the format's type, then hands it to run.
 */
package com.ads.sdk.channel.s4;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.s4.moduleAd.InterstitialAdLoader;
import com.ads.sdk.channel.s4.moduleAd.RewardVideoAdLoader;
import com.ads.sdk.channel.s4.moduleAd.SigmobInterstitialAd;
import com.ads.sdk.channel.s4.moduleAd.SplashAdLoader;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

/**
 * Channel 4 (Sigmob): init starts the SDK with the model's app id and key, and each format goes to
 * its s4 module (full screen is the network's full-screen interstitial); nothing loads until an
 * init succeeded.
 */
public class AdChannel extends com.jihuoniao.sdk.lib.AdChannel<AdChannel> {
    private static final String SDK_PACKAGE = "com.sigmob.windad";
    /**
     * Overwritten by each init call; false before the first.
     */
    private volatile boolean initialized;

    @Override
    public AdChannel init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        // Only the app id is checked before the call; the app key goes to WindAdOptions as it is.
        // A missing app id skips startWithOptions entirely.
        initialized = hasAppId(model) && WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(model.getAppId(), model.getAppKey()));
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new SplashAdLoader(activity, SDK_PACKAGE, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new RewardVideoAdLoader(activity, SDK_PACKAGE, adId, model, (RewardVideoCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new InterstitialAdLoader(activity, SDK_PACKAGE, adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // interstitialAd uses InterstitialAdLoader with an InterstitialCallback, while full screen
        // uses this separate class with a FullScreenCallback.
        if (started(initialized, model)) run(holder, new SigmobInterstitialAd(activity, SDK_PACKAGE, adId, model, (FullScreenCallback) callback));
    }
}
