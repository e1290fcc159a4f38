/*
 * Budget is a GroMore channel whose four ad methods pass their arguments unchanged to
 * GroMoreAdapter, so loading, the init check and error reporting behave exactly as in the parent.
 * Its only change is init, which runs the parent's init and returns this typed as Budget, so a
 * caller can chain Budget calls after init without a cast. Callers must still call init before any
 * ad method.
 */
package com.ads.sdk.channel.gromore;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends GroMoreAdapter {

    @Override
    public void fullScreenAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel model, AdCallback adCallback) {
        super.fullScreenAd(adConfig, activity, viewGroup, siteId, model, adCallback);
    }

    @Override
    public void interstitialAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel model, AdCallback adCallback) {
        super.interstitialAd(adConfig, activity, viewGroup, siteId, model, adCallback);
    }

    @Override
    public void rewardAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel model, AdCallback adCallback) {
        super.rewardAd(adConfig, activity, viewGroup, siteId, model, adCallback);
    }

    @Override
    public void splashAd(AdConfigHolder adConfig, Activity activity, ViewGroup viewGroup, String siteId, AdModel model, AdCallback adCallback) {
        super.splashAd(adConfig, activity, viewGroup, siteId, model, adCallback);
    }

    /**
     * The narrower return type is allowed because Budget extends GroMoreAdapter, and the parent's
     * return value can be dropped because it is this as well.
     */
    @Override
    public Budget init(AdConfigHolder adConfig, Activity activity, String respContext, AdModel model) {
        super.init(adConfig, activity, respContext, model);
        return this;
    }
}
