/*
 * Budget is a concrete channel that forwards each ad call (feed, interstitial, reward and splash)
 * and init straight to BudgetChannel, adding no behavior of its own.
 */
package com.ads.sdk.channel.budget;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends BudgetChannel{
    @Override
    public void feedAd(AdConfigHolder configHolder, Activity activity, ViewGroup viewGroup, String codeId, AdModel adModel, AdCallback callback) {
        super.feedAd(configHolder, activity, viewGroup, codeId, adModel, callback);
    }

    @Override
    public void interstitialAd(AdConfigHolder configHolder, Activity activity, ViewGroup container, String codeId, AdModel adModel, AdCallback callback) {
        super.interstitialAd(configHolder, activity, container, codeId, adModel, callback);
    }

    @Override
    public void rewardAd(AdConfigHolder configHolder, Activity activity, ViewGroup container, String codeId, AdModel adModel, AdCallback callback) {
        super.rewardAd(configHolder, activity, container, codeId, adModel, callback);
    }

    @Override
    public void splashAd(AdConfigHolder configHolder, Activity activity, ViewGroup container, String codeId, AdModel adModel, AdCallback callback) {
        super.splashAd(configHolder, activity, container, codeId, adModel, callback);
    }

    @Override
    public Budget init(AdConfigHolder configHolder, Activity activity, String appId, AdModel adModel) {
        super.init(configHolder, activity,appId, adModel);
        return this;
    }
}
