/*
 * Declares what a channel offers. It has an init step that takes the network app id and model. It
 * has one launch method per format, each receiving the load's holder, view container, network ad
 * id, model and callback. Four strings describe the network SDK.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * A channel: init, the formats it offers, and which network SDK it drives.
 */
public interface AdChannelApi {
    Object init(AdConfigHolder holder, Activity activity, String appId, AdModel model);

    /**
     * The format methods share one signature. adId is the network's own ad id, which AdapterLoader
     * takes from model.getAdId().
     */
    void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback);

    String getSdkName();

    String getVersion();

    String getPackageName();

    String getChannel();
}
