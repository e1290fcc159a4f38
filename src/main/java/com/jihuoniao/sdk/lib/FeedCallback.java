/*
 * Callback of the feed manager. The abstract methods form the manager's interface; the generic
 * hooks onLoadAdapter, onError and onFinish go to loadChannel, onLoadError and onNoAd. Every
 * default named after a network event forwards to one of those methods, so one implementation
 * serves networks that use different event names.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.FeedData;

import java.util.List;

/**
 * The feed manager's callback. The abstract methods are the manager's; the others are the
 * networks' event names leading to them.
 */
public interface FeedCallback extends AdLoadListener {
    /**
     * Takes the whole list of feed items from one load; single-item events below carry the one
     * FeedData concerned.
     */
    void onLoaded(AdModel model, List<FeedData> data);

    void onRenderSuccess(AdModel model, FeedData data);

    void onExposure(AdModel model, FeedData data);

    void onClick(AdModel model, FeedData data);

    void onClose(AdModel model, FeedData data);

    void onVideoComplete(AdModel model);

    /**
     * The three-argument form is separate from the four-argument onError below, which is sent on
     * to onLoadError instead.
     */
    void onError(String slotId, int code, String message);

    void onLoadError(String slotId, int code, String message, List<AdModel> models);

    void onNoAd(String slotId, int code, List<AdModel> models);

    void loadChannel(AdConfigHolder holder, AdModel model);

    @Override
    default void onLoadAdapter(AdConfigHolder holder, AdModel model) {
        loadChannel(holder, model);
    }

    @Override
    default void onError(String slotId, int code, String message, List<AdModel> models) {
        onLoadError(slotId, code, message, models);
    }

    /**
     * Reaching onFinish means the strategy ended without a fill, and the manager sees it as
     * onNoAd.
     */
    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onNoAd(slotId, code, models);
    }

    /**
     * Request and load-start events are dropped by default; a manager overrides them if it needs
     * them.
     */
    default void onRequest(AdModel model) {
    }

    default void onAdRequest(AdModel model) {
    }

    default void onLoadStart(AdModel model) {
    }

    default void onAdLoaded(AdModel model, List<FeedData> data) {
        onLoaded(model, data);
    }

    /**
     * All show and exposure names below lead to onExposure, except onAdShow.
     */
    default void onShow(AdModel model, FeedData data) {
        onExposure(model, data);
    }

    /** A network that reports onAdShow right after onAdExposure: the exposure is counted once. */
    default void onAdShow(AdModel model, FeedData data) {
    }

    default void onExposed(AdModel model, FeedData data) {
        onExposure(model, data);
    }

    default void onAdExposed(AdModel model, FeedData data) {
        onExposure(model, data);
    }

    default void onAdExposure(AdModel model, FeedData data) {
        onExposure(model, data);
    }

    /**
     * Click names all end in onClick.
     */
    default void onClicked(AdModel model, FeedData data) {
        onClick(model, data);
    }

    default void onAdClick(AdModel model, FeedData data) {
        onClick(model, data);
    }

    default void onAdClicked(AdModel model, FeedData data) {
        onClick(model, data);
    }

    default void onClosed(AdModel model, FeedData data) {
        onClose(model, data);
    }

    default void onAdClosed(AdModel model, FeedData data) {
        onClose(model, data);
    }

    /**
     * A dislike ends the same way as a close, through onClose.
     */
    default void onDislike(AdModel model, FeedData data) {
        onClose(model, data);
    }

    default void onAdDislike(AdModel model, FeedData data) {
        onClose(model, data);
    }
}
