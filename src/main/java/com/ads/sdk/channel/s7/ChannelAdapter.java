/*
 * Routes each ad format of one network to its module class and runs it through the base adapter's
 * run with the config holder. init sets initialized from hasAppId and starts the network SDK only
 * when that holds. Every format method checks started(initialized, model) first and does nothing
 * when it is false. Each module gets the activity, the API package from ChannelPackages, the ad id
 * and the model, and the generic AdCallback is cast to the type that format expects. cpuAd instead
 * builds its content view itself and reports through a CpuAdLoadListener.
 */
package com.ads.sdk.channel.s7;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.CpuPage;
import com.ads.sdk.channel.baidu.moduleAd.BaiduBannerAd;
import com.ads.sdk.channel.baidu.moduleAd.BaiduFeedAd;
import com.ads.sdk.channel.baidu.moduleAd.BaiduInterstitialAd;
import com.ads.sdk.channel.baidu.moduleAd.BaiduRewardVideoAd;
import com.ads.sdk.channel.baidu.moduleAd.BaiduSplashAd;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdError2;
import com.jihuoniao.sdk.lib.AdLog;
import com.jihuoniao.sdk.lib.AdStatus;
import com.jihuoniao.sdk.lib.BannerAdListener;
import com.jihuoniao.sdk.lib.ChannelPackages;
import com.jihuoniao.sdk.lib.CpuAdLoadListener;
import com.jihuoniao.sdk.lib.ErrorInfo;
import com.jihuoniao.sdk.lib.FeedCallback;
import com.jihuoniao.sdk.lib.InterstitialCallback;
import com.jihuoniao.sdk.lib.RewardVideoCallback;
import com.jihuoniao.sdk.lib.SplashCallback;
import com.jihuoniao.sdk.lib.StatusEvent;

/**
 * Channel 7 (Baidu): init starts the SDK with the model's app id, each format goes to its baidu
 * module, and cpu loads the content-union page (the ad id names its content channel) as a CpuPage;
 * nothing loads until an init succeeded.
 */
public class ChannelAdapter extends com.jihuoniao.sdk.lib.ChannelAdapter<ChannelAdapter> {
    /**
     * volatile, so a value written by init on one thread is seen by format calls on another. It is
     * false until an init whose model has an app id.
     */
    private volatile boolean initialized;

    @Override
    public ChannelAdapter init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        // Each init overwrites the flag, so a later call with a model lacking an app id turns
        // loading off again.
        initialized = hasAppId(model);
        // The builder takes the model's app id, not the appId parameter.
        if (initialized) new BDAdConfig.Builder().setAppsid(model.getAppId()).build(activity).init();
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The callback must be a SplashCallback; any other AdCallback type throws
        // ClassCastException before run.
        if (started(initialized, model)) run(holder, new BaiduSplashAd(activity, ChannelPackages.baiduApiPackage(), container, adId, model, (SplashCallback) callback));
    }

    @Override
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new BaiduRewardVideoAd(activity, ChannelPackages.baiduApiPackage(), adId, model, (RewardVideoCallback) callback));
    }

    @Override
    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new BaiduInterstitialAd(activity, ChannelPackages.baiduApiPackage(), adId, model, (InterstitialCallback) callback));
    }

    @Override
    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        // The feed module also gets the number of ads to request from the holder's config.
        if (started(initialized, model)) run(holder, new BaiduFeedAd(activity, ChannelPackages.baiduApiPackage(), adId, model, holder.getConfig().getAdCount(), (FeedCallback) callback));
    }

    @Override
    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        if (started(initialized, model)) run(holder, new BaiduBannerAd(activity, ChannelPackages.baiduApiPackage(), container, adId, model, (BannerAdListener) callback));
    }

    @Override
    public void cpuAd(final AdConfigHolder holder, Activity activity, ViewGroup container, String adId, final AdModel model, AdCallback callback) {
        // The cast runs before the started check, so a wrong callback type throws even when
        // nothing would load. A null callback casts to null, and the handlers skip it.
        final CpuAdLoadListener listener = (CpuAdLoadListener) callback;
        if (!started(initialized, model)) return;
        CpuAdView view = new CpuAdView(activity, adId);
        // The page wraps the same view and is the object handed to the listener on load and on
        // reward.
        final CpuPage page = new CpuPage(view);
        view.loadAd(new CpuAdView.CpuAdListener() {
            @Override
            public void onContentLoaded() {
                model.getEvents().add(new StatusEvent(7, System.currentTimeMillis()));
                model.setStatus(AdStatus.LOADED);
                // LOADED is recorded even when the holder says not to show; only the listener call
                // depends on shouldShow.
                if (holder.shouldShow() && listener != null) listener.onLoaded(model, page);
            }

            @Override
            public void onContentFailed(int code, String msg) {
                model.getEvents().add(new StatusEvent(5, System.currentTimeMillis()));
                model.setStatus(AdStatus.LOAD_ERROR);
                // Failure here does not reach the listener; the network's code and message are
                // only stored on the model and logged.
                model.setError(ErrorInfo.create(model.getChannelId() + "", code, msg));
                AdLog.error(new AdError2(500069777, model.getChannelId() + " cpu onContentFailed " + code + ", " + msg));
            }

            @Override
            public void onReadReward() {
                // The reward is forwarded without checking shouldShow or the model status.
                if (listener != null) listener.onReward(model, page);
            }
        });
    }
}
