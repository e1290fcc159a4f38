/*
 * A channel that adds no behavior of its own: every override passes its arguments straight to
 * BaseChannel, so splash, reward, full-screen, banner, interstitial and feed requests all run
 * exactly as the base class runs them. init differs only in its return type.
 */
package com.ads.sdk.channel.s1;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.ChannelAdListener;

public class Budget extends BaseChannel {
    @Override
    public Budget init(AdConfigHolder bid, Activity activity, String packageName, AdModel adModel) {
        super.init(bid, activity, packageName, adModel);
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener splashListener) {
        super.splashAd(bid, activity, container, packageName, adModel, splashListener);
    }

    @Override
    public void rewardAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener adListener) {
        super.rewardAd(bid, activity, container, packageName, adModel, adListener);
    }

    @Override
    public void fullScreenAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener adListener) {
        super.fullScreenAd(bid, activity, container, packageName, adModel, adListener);
    }

    @Override
    public void bannerAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener adListener) {
        super.bannerAd(bid, activity, container, packageName, adModel, adListener);
    }

    @Override
    public void interstitialAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener adListener) {
        super.interstitialAd(bid, activity, container, packageName, adModel, adListener);
    }

    @Override
    public void feedAd(AdConfigHolder bid, Activity activity, ViewGroup container, String packageName, AdModel adModel, ChannelAdListener adListener) {
        super.feedAd(bid, activity, container, packageName, adModel, adListener);
    }
}
