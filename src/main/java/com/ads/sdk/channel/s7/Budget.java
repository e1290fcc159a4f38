/*
 * Channel adapter for the s7 channel. Each of its six ad-kind entry points and init() pass their
 * arguments unchanged to ChannelAdapter, so every request behaves as the superclass handles it.
 */
package com.ads.sdk.channel.s7;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.ChannelAdListener;

public class Budget extends ChannelAdapter {
    @Override
    public void bannerAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.bannerAd(config, activity, container, adId, adModel, callback);
    }

    @Override
    public void cpuAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.cpuAd(config, activity, container, adId, adModel, callback);
    }

    @Override
    public void feedAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.feedAd(config, activity, container, adId, adModel, callback);
    }

    @Override
    public void interstitialAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.interstitialAd(config, activity, container, adId, adModel, callback);
    }

    @Override
    public void rewardAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.rewardAd(config, activity, container, adId, adModel, callback);
    }

    @Override
    public void splashAd(AdConfigHolder config, Activity activity, ViewGroup container, String adId, AdModel adModel, ChannelAdListener callback) {
        super.splashAd(config, activity, container, adId, adModel, callback);
    }

    /**
     * Narrows the return type to Budget so chained calls keep the subclass type. All the work is
     * done in super.init, and its return value is discarded in favour of this.
     */
    @Override
    public Budget init(AdConfigHolder config, Activity activity, String adId, AdModel adModel) {
        super.init(config, activity, adId, adModel);
        return this;
    }
}
