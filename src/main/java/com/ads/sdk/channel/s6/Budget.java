/*
 * Concrete channel whose overrides forward unchanged to BudgetChannelBase, so feed, splash and
 * initialization behave exactly as the base defines.
 */
package com.ads.sdk.channel.s6;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdCallback;
import com.jihuoniao.sdk.lib.AdConfigHolder;

public class Budget extends BudgetChannelBase {

    @Override
    public void feedAd(AdConfigHolder configHolder, Activity activity,
                       ViewGroup container,
                       String adSlotId, AdModel adModel, AdCallback callback) {

        super.feedAd(configHolder, activity, container, adSlotId, adModel, callback);

    }

    @Override
    public void splashAd(AdConfigHolder configHolder, Activity activity,
                         ViewGroup container,
                         String adSlotId, AdModel adModel, AdCallback callback) {

        super.splashAd(configHolder, activity, container, adSlotId, adModel, callback);

    }


    /**
     * Overridden so that chained calls get a Budget back; the base may return before the SDK has
     * started.
     */
    @Override
    public Budget init(AdConfigHolder configHolder, Activity activity, String appId, AdModel adModel) {
        super.init(configHolder, activity, appId, adModel);
        return this;
    }

}
