/*
 * Funnels the event names that network modules may call into five abstract model events (cached,
 * open, exposure, click, close) and turns AdLoadListener's load outcome into onLoadFailed and
 * onLoadResult. Each default method only forwards its model, so an implementer writes the abstract
 * methods and the aliases come for free. A module that calls two names for one event, such as
 * onShow and then onExposure, runs onAdExposure twice.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * The interstitial manager's callback. The abstract methods are the manager's; the others are the
 * networks' event names leading to them.
 */
public interface InterstitialCallback extends AdLoadListener {
    /**
     * No alias leads here, so modules must call onAdPrepared by this exact name.
     */
    void onAdPrepared(AdModel model);

    void onAdCached(AdModel model);

    void onAdOpen(AdModel model);

    void onAdExposure(AdModel model);

    void onAdClick(AdModel model);

    void onAdClose(AdModel model);

    /**
     * This three-argument form is a separate overload from the four-argument onError below, which
     * goes to onLoadFailed instead.
     */
    void onAdError(String slotId, int code, String message);

    void onLoadFailed(String slotId, int code, String message, List<AdModel> models);

    void onLoadResult(String slotId, int code, List<AdModel> models);

    /**
     * The AdLoadListener outcome methods are bridged here, so an implementer only writes
     * onLoadFailed and onLoadResult.
     */
    @Override
    default void onError(String slotId, int code, String message, List<AdModel> models) {
        onLoadFailed(slotId, code, message, models);
    }

    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onLoadResult(slotId, code, models);
    }

    /**
     * The request events do nothing by default; override them to see requests.
     */
    default void onRequest(AdModel model) {
    }

    default void onAdRequest(AdModel model) {
    }

    /**
     * Loaded, ready and video-cached all count as the ad being cached.
     */
    default void onLoaded(AdModel model) {
        onAdCached(model);
    }

    default void onReady(AdModel model) {
        onAdCached(model);
    }

    default void onVideoCached(AdModel model) {
        onAdCached(model);
    }

    default void onOpened(AdModel model) {
        onAdOpen(model);
    }

    /**
     * Seven show and exposure names all end in the one exposure handler.
     */
    default void onShow(AdModel model) {
        onAdExposure(model);
    }

    default void onAdShow(AdModel model) {
        onAdExposure(model);
    }

    default void onShown(AdModel model) {
        onAdExposure(model);
    }

    default void onExpose(AdModel model) {
        onAdExposure(model);
    }

    default void onExposed(AdModel model) {
        onAdExposure(model);
    }

    default void onExposure(AdModel model) {
        onAdExposure(model);
    }

    default void onAdExposed(AdModel model) {
        onAdExposure(model);
    }

    /**
     * Click and close aliases follow the same pattern, each reaching a single abstract handler.
     */
    default void onClick(AdModel model) {
        onAdClick(model);
    }

    default void onClicked(AdModel model) {
        onAdClick(model);
    }

    default void onAdClicked(AdModel model) {
        onAdClick(model);
    }

    default void onClose(AdModel model) {
        onAdClose(model);
    }

    default void onClosed(AdModel model) {
        onAdClose(model);
    }

    default void onAdClosed(AdModel model) {
        onAdClose(model);
    }
}
