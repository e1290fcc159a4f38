/*
 * Routes channel 2 requests to the moduleAd2 loaders. init sets the volatile flag from whether the
 * model has an app id and, only if so, starts TTAdSdk with a config built from that id. The SDK
 * reports its outcome through an InitCallback; success does nothing and fail is only logged, so
 * the flag stays true either way. Each of the five format methods passes the flag and model to
 * started. When started returns true, it builds its loader with the SDK package name and the
 * callback cast to the format's type, then hands it to run.
 */
package com.ads.sdk.channel.s2;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.channel.moduleAd2.FeedAdLoader;
import com.ads.sdk.channel.moduleAd2.FullScreenAdLoader;
import com.ads.sdk.channel.moduleAd2.FullScreenVideoChannel;
import com.ads.sdk.channel.moduleAd2.RewardVideoChannel;
import com.ads.sdk.channel.moduleAd2.SplashAdChannel;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.BaseChannel;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.FullScreenCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardCallback;
import com.jihuoniao.sdk.lib.SplashCallback;

/**
 * Channel 2 (Pangle), the entry of the moduleAd2 modules: init starts the SDK with the model's app
 * id (a failure the SDK reports later is logged), and each format goes to its module (interstitial
 * is the network's full-screen video); nothing loads without an app id.
 */
public class Budget extends BaseChannel<Budget> {
    /**
     * Passed as the second constructor argument of every loader.
     */
    private static final String SDK_PACKAGE = "com.bytedance.sdk.openadsdk";
    private volatile boolean initialized;

    @Override
    public Budget init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        initialized = hasAppId(model);
        if (initialized) {
            // The callback may arrive after init has returned, which is why the flag is set from
            // the app id alone.
            TTAdSdk.init(activity, new TTAdConfig.Builder().appId(model.getAppId()).build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {
                    // For example, SDK code 4000 with message "bad id" logs "pangle sdk init error
                    // 4000, bad id".
                    AdLog.error(new AdError2(500029777, "pangle sdk init error " + code + ", " + msg));
                }
            });
        }
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new SplashAdChannel(activity, SDK_PACKAGE, container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new RewardVideoChannel(activity, SDK_PACKAGE, adId, model, (RewardCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // fullScreenAd uses a separate loader, FullScreenAdLoader with a FullScreenCallback, so
        // the two formats need different callback types.
        if (started(initialized, model)) run(holder, new FullScreenVideoChannel(activity, SDK_PACKAGE, adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // Feed also passes the configured ad count from the holder.
        if (started(initialized, model)) run(holder, new FeedAdLoader(activity, SDK_PACKAGE, adId, model, holder.getConfig().getAdCount(), (FeedCallback) callback));
    }

    @Override
    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new FullScreenAdLoader(activity, SDK_PACKAGE, adId, model, (FullScreenCallback) callback));
    }
}
