/*
 * Channel class that adds no behaviour of its own. Init and the splash, reward and interstitial
 * entry points each pass their arguments unchanged to BaseChannel, so every ad flow for this
 * channel runs as the base class defines it.
 */
package com.ads.sdk.channel.s5;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;
import com.jihuoniao.sdk.lib.AdConfigHolder;
import com.jihuoniao.sdk.lib.AdInteractionListener;

public class Budget extends BaseChannel
{

    /**
     * Overridden only to narrow the return type, so a caller holding a Budget can chain calls
     * after init without a cast; all setup is left to BaseChannel.init.
     */
    @Override
    public Budget init(AdConfigHolder configHolder,
            Activity context,
            String extra,
            AdModel adModel) {
        super.init( configHolder, context, extra, adModel);
        return this;
    }

    @Override
    public void splashAd(AdConfigHolder adListener, Activity context,
            ViewGroup container, String adKey, AdModel adModel, AdInteractionListener interactionListener) {
        super.splashAd(adListener, context, container, adKey, adModel, interactionListener);
    }

    @Override
    public void rewardAd(AdConfigHolder adListener, Activity context,
            ViewGroup container, String adKey, AdModel adModel, AdInteractionListener interactionListener) {
        super.rewardAd(adListener, context, container, adKey, adModel, interactionListener);
    }

    @Override
    public void interstitialAd(AdConfigHolder adListener,
            Activity context,
            ViewGroup container,
            String adKey,
            AdModel adModel,
            AdInteractionListener interactionListener) {
        super.interstitialAd(adListener, context, container, adKey, adModel, interactionListener);
    }
}
