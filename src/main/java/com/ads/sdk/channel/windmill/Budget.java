/*
 * Budget is a WindMill-backed ad channel that adds no behaviour of its own. Each of its five ad
 * methods passes its arguments unchanged to WindMillChannel, so loading, the initialization check
 * and error reporting all happen there.
 */
package com.ads.sdk.channel.windmill;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends WindMillChannel {
    @Override
    public void bannerAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        super.bannerAd(adConfig, context, container, adId, adModel, adListener);
    }

    @Override
    public void fullScreenAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        super.fullScreenAd(adConfig, context, container, adId, adModel, adListener);
    }

    @Override
    public void interstitialAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        super.interstitialAd(adConfig, context, container, adId, adModel, adListener);
    }

    @Override
    public void rewardAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        super.rewardAd(adConfig, context, container, adId, adModel, adListener);
    }

    @Override
    public void splashAd(AdConfigHolder adConfig, Activity context, ViewGroup container, String adId, AdModel adModel, AdCallback adListener) {
        super.splashAd(adConfig, context, container,adId, adModel, adListener);
    }

    /**
     * Overridden only to narrow the return type to Budget. The parent's init sets the shared
     * initialized flag, so it must run before any ad method; otherwise those calls record a load
     * error instead of loading.
     */
    @Override
    public Budget init(AdConfigHolder adConfig, Activity context, String appId, AdModel adModel) {
        super.init(adConfig, context, appId, adModel);
        return this;
    }
}
