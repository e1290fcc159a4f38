/*
 * Budget is a BaseChannel whose overrides each pass their arguments unchanged to the superclass,
 * so every ad type is served exactly as BaseChannel serves it.
 */
package com.ads.sdk.channel.s3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends BaseChannel {

    /**
     * The override narrows the return type to Budget so calls can be chained on the result;
     * super.init's return value is discarded and this is returned.
     */
    @Override
    public Budget init(AdConfigHolder config, Activity activity, String slotId, AdModel adModel) {
        super.init(config, activity,slotId, adModel);
        return this;
    }

    /**
     * Like the remaining overrides, this adds no behavior of its own; code placed in any of these
     * overrides affects only Budget, not other BaseChannel subclasses.
     */
    @Override
    public void feedAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.feedAd(config, activity, container, slotId, adModel, adCallback);
    }

    @Override
    public void fullScreenAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.fullScreenAd(config, activity, container, slotId, adModel, adCallback);
    }

    @Override
    public void interstitialAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.interstitialAd(config, activity, container, slotId, adModel, adCallback);
    }

    @Override
    public void rewardAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.rewardAd(config, activity, container, slotId, adModel, adCallback);
    }

    @Override
    public void splashAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.splashAd(config, activity, container, slotId, adModel, adCallback);
    }

    @Override
    public void contentAd(AdConfigHolder config, Activity activity, ViewGroup container, String slotId, AdModel adModel, AdCallback adCallback) {
        super.contentAd(config, activity, container, slotId, adModel, adCallback);
    }
}
