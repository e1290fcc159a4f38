/*
 * Base of the channels: a channel overrides init and the formats its network offers, and every
 * format method it leaves alone ends the model's load through unsupported. Each callback-typed
 * overload casts to AdCallback and forwards to the AdCallback form, so a channel that overrides
 * only that form also handles the calls made with ChannelAdListener, ChannelCallback, AdListener
 * or AdInteractionListener. A typical override checks started and hasAppId, then hands a module to
 * run. getStaticMethod lets a channel look up a method on a class it names only by string.
 */
package com.jihuoniao.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdBase;
import com.ads.pull.databean.AdModel;

import java.lang.reflect.Method;

/**
 * Base of every channel. A channel overrides init and the formats its network offers; a format it
 * does not offer ends the model's load with an error. The overloads by callback type are the
 * names the channel entries use for the same callback.
 */
public class BaseChannel<T> {
    /**
     * Does nothing with its arguments and returns this channel. Because of erasure the cast to T
     * is not checked here, so a T that does not match the channel class fails only where the
     * caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public T init(AdConfigHolder holder, Activity activity, String appId, AdModel model) {
        return (T) this;
    }

    /** True when the model names the network's app id; otherwise logs "appId empty error". */
    protected boolean hasAppId(AdModel model) {
        // A null model, a null id and an empty id are all refused in the same way, and the logged
        // text carries the runtime subclass name, not BaseChannel.
        if (model == null || model.getAppId() == null || model.getAppId().isEmpty()) {
            AdLog.reportError(new AdError2(500059777, getClass().getName() + " appId empty error"), true);
            return false;
        }
        return true;
    }

    /** Whether the channel may load; until its init succeeded the model ends with "sdk init error". */
    protected boolean started(boolean initialized, AdModel model) {
        // The flag is returned as given; only the false case changes the model, setting LOAD_ERROR
        // and an error whose channel key is the channel id turned into text (channel 7 gives "7").
        if (!initialized) {
            model.setStatus(AdStatus.LOAD_ERROR);
            model.setError(ErrorInfo.create(model.getChannelId() + "", 500029777, "sdk init error"));
            AdLog.error(new AdError2(500029777, getClass().getName() + " sdk init error"));
        }
        return initialized;
    }

    /** Hands the module the load's holder, then creates and loads it. */
    protected <M extends AdBase<M>> void run(AdConfigHolder holder, M module) {
        // The holder must be set before create() so that the module already has it while it is
        // created and loaded.
        module.setConfigHolder(holder);
        module.create().load();
    }

    /** Ends the load of a format this channel does not offer. */
    protected void unsupported(AdModel model, String format) {
        // The model gets the status and error that a failed network load would give it, so callers
        // see an unoffered format as an ordinary failure.
        model.setStatus(AdStatus.LOAD_ERROR);
        // The format name is spliced into the text: "splash" gives "channel has no splash ad".
        model.setError(ErrorInfo.create(model.getChannelId() + "", 500039777, "channel has no " + format + " ad"));
        AdLog.error(new AdError2(500039777, getClass().getName() + " has no " + format + " ad"));
    }

    /**
     * Class.forName loads and initializes the named class, and getMethod finds only public methods
     * (inherited ones too). A missing class or method surfaces as the declared checked exceptions,
     * which the caller must handle.
     */
    public Method getStaticMethod(String className, String name, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getMethod(name, parameterTypes);
    }

    /**
     * The AdCallback forms are the ones a channel overrides; the typed overloads below all end
     * here.
     */
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "splash");
    }

    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "reward");
    }

    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "interstitial");
    }

    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "feed");
    }

    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "fullScreen");
    }

    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "banner");
    }

    public void contentAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "content");
    }

    public void cpuAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdCallback callback) {
        unsupported(model, "cpu");
    }

    /**
     * The cast is needed: ChannelAdListener extends AdCallback, so without it this call would pick
     * this same overload again and recurse without end.
     */
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        splashAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdInteractionListener callback) {
        splashAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdListener callback) {
        splashAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    /**
     * Same forwarding for the ChannelCallback form; splash is the only format here that has all
     * four typed overloads.
     */
    public void splashAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelCallback callback) {
        splashAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        rewardAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdInteractionListener callback) {
        rewardAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    /**
     * Reward has no AdListener overload, so a caller holding that type must pick the AdCallback
     * form itself.
     */
    public void rewardAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelCallback callback) {
        rewardAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        interstitialAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdInteractionListener callback) {
        interstitialAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdListener callback) {
        interstitialAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void interstitialAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelCallback callback) {
        interstitialAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        feedAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void feedAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdListener callback) {
        feedAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        fullScreenAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    /**
     * Full screen takes only the ChannelAdListener and ChannelCallback types besides AdCallback.
     */
    public void fullScreenAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelCallback callback) {
        fullScreenAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        bannerAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    public void bannerAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, AdListener callback) {
        bannerAd(holder, activity, container, adId, model, (AdCallback) callback);
    }

    /**
     * Cpu has only the ChannelAdListener overload, and content has none, so their callers use the
     * AdCallback form directly.
     */
    public void cpuAd(AdConfigHolder holder, Activity activity, ViewGroup container, String adId, AdModel model, ChannelAdListener callback) {
        cpuAd(holder, activity, container, adId, model, (AdCallback) callback);
    }
}
