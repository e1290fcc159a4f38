/*
 * Exposes the AnyThink channel under a second class name. Init and all four ad formats run the
 * parent's logic unchanged, so the initialized flag, the init gate and the module wiring are the
 * same code, not a copy.
 */
package com.ads.sdk.channel.anythink;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

/**
 * Subclass that forwards every call unchanged to AnythinkChannel. The overrides only narrow init's
 * return type to Budget, so chained calls on a Budget keep that type.
 */
public class Budget extends AnythinkChannel {

    @Override
    public void fullScreenAd(AdConfigHolder builder, Activity context, ViewGroup viewGroup, String adId, AdModel adModel, AdCallback adCallback) {
        // The parent's init gate still applies: on a Budget whose init failed, each ad method only
        // marks the AdModel as LOAD_ERROR.
        super.fullScreenAd(builder, context, viewGroup, adId, adModel, adCallback);
    }

    @Override
    public void interstitialAd(AdConfigHolder builder, Activity context, ViewGroup viewGroup, String adId, AdModel adModel, AdCallback adCallback) {
        super.interstitialAd(builder, context, viewGroup, adId, adModel, adCallback);
    }

    @Override
    public void rewardAd(AdConfigHolder builder, Activity context, ViewGroup viewGroup, String adId, AdModel adModel, AdCallback adCallback) {
        super.rewardAd(builder, context, viewGroup, adId, adModel, adCallback);
    }

    @Override
    public void splashAd(AdConfigHolder builder, Activity context, ViewGroup viewGroup, String adId, AdModel adModel, AdCallback adCallback) {
        super.splashAd(builder, context, viewGroup, adId, adModel, adCallback);
    }

    @Override
    public Budget init(AdConfigHolder builder, final Activity context, final String appId, final AdModel config) {
        // The parent returns this same object, so dropping its result and returning this changes
        // only the static type. Whether init succeeded still has to be read from the AdModel.
        super.init(builder, context, appId, config);
        return this;
    }
}
