/*
 * The concrete channel class. Each ad method and init delegate straight to BaseChannel, so the
 * initialized-flag check, the failure handling and the prepare-then-load order are all inherited
 * unchanged.
 */
package com.ads.sdk.channel.budget2;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends BaseChannel {
    @Override
    public void feedAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        super.feedAd(tag, activity, viewGroup, packageName, adModel, callback);
    }

    @Override
    public void interstitialAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        super.interstitialAd(tag, activity, viewGroup, packageName, adModel, callback);
    }

    @Override
    public void rewardAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        super.rewardAd(tag, activity, viewGroup, packageName, adModel, callback);
    }

    @Override
    public void splashAd(AdConfigHolder tag, Activity activity, ViewGroup viewGroup, String packageName, AdModel adModel, AdCallback callback) {
        super.splashAd(tag, activity, viewGroup, packageName, adModel, callback);
    }

    @Override
    public Budget init(AdConfigHolder tag, Activity activity, String packageName, AdModel adModel) {
        // Overridden only to narrow the return type to Budget, so chained calls keep the subclass
        // type. super.init returns this same object, so returning this changes nothing else.
        super.init(tag, activity, packageName, adModel);
        return this;
    }
}
