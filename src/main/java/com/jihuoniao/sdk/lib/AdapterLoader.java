/*
 * Creates the channel by reflection. Any failure to make it is recorded on the model as LOAD_ERROR
 * rather than thrown, and AdLoadTask, which polls the model, then stops waiting. Once the channel
 * exists, it is inited before its format method is called, and the channel itself records the
 * outcome on the model.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

/**
 * Launches one channel for a load: creates the channel class the registry named, inits it with the
 * model's network app id, and calls its method for the ad type with the model's network ad id.
 */
public class AdapterLoader {
    public static void load(AdEnvironment env, Class<?> channelClass, Activity activity, String adType, ViewGroup container, AdModel model, AdCallback callback) {
        // A null class, or one that does not extend BaseChannel, gets the same code as a failed
        // construction; only the message tells them apart.
        if (channelClass == null || !BaseChannel.class.isAssignableFrom(channelClass)) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getChannelId() + "", 500059777, "No channel package at present"));
            AdLog.error(new AdError2(500059777, model.getChannelId() + " No channel package at present"));
            return;
        }
        BaseChannel<?> channel;
        try {
            // Needs a no-argument constructor. A missing or inaccessible constructor, or one that
            // throws, lands in the catch below.
            channel = (BaseChannel<?>) channelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getChannelId() + "", 500059777, "Channel interface error " + e));
            AdLog.error(new AdError2(500059777, model.getChannelId() + " Channel interface error " + e));
            return;
        }
        // The environment must be an AdConfigHolder. The same holder is passed to init and to the
        // format method.
        AdConfigHolder holder = (AdConfigHolder) env;
        channel.init(holder, activity, model.getAppId(), model);
        String adId = model.getAdId();
        AdType type = AdType.of(adType);
        // An unknown label goes to the channel's unsupported handler, and no format method is
        // called.
        if (type == null) {
            channel.unsupported(model, adType);
            return;
        }
        switch (type) {
            case SPLASH:
                channel.splashAd(holder, activity, container, adId, model, callback);
                break;
            case REWARD:
                channel.rewardAd(holder, activity, container, adId, model, callback);
                break;
            case INTERSTITIAL:
                channel.interstitialAd(holder, activity, container, adId, model, callback);
                break;
            case FEEDAD:
                channel.feedAd(holder, activity, container, adId, model, callback);
                break;
            case FULLSCREENAD:
                channel.fullScreenAd(holder, activity, container, adId, model, callback);
                break;
            case CONTENTAD:
                channel.contentAd(holder, activity, container, adId, model, callback);
                break;
            case CPUAD:
                channel.cpuAd(holder, activity, container, adId, model, callback);
                break;
        }
    }
}
