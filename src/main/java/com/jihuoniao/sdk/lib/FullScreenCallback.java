/*
 * Callback of the full-screen manager. It adds the load, cache and playback events to
 * FullScreenAdCallback, and it routes the generic hooks onLoadAdapter, onError and onFinish to
 * loadChannel, onLoadError and onNoAd. The defaults map the networks' event names onto these
 * methods.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * The full-screen manager's callback. The abstract methods are the manager's; the others are the
 * networks' event names leading to them.
 */
public interface FullScreenCallback extends FullScreenAdCallback, AdLoadListener {
    void onLoaded(AdModel model);

    void onVideoCached(AdModel model);

    void onPlayStart(AdModel model);

    void onPlayEnd(AdModel model);

    void onVideoComplete(AdModel model);

    /**
     * Differs from the four-argument onError, which the default below sends to onLoadError.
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

    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onNoAd(slotId, code, models);
    }

    /**
     * Request and skip events are dropped unless a manager overrides them.
     */
    default void onAdRequest(AdModel model) {
    }

    default void onSkip(AdModel model) {
    }

    /**
     * A network reporting onCached counts as the video being cached.
     */
    default void onCached(AdModel model) {
        onVideoCached(model);
    }

    /**
     * All show names here lead to onExposure. Unlike the feed callback, onAdShow is not a no-op
     * here.
     */
    default void onShow(AdModel model) {
        onExposure(model);
    }

    default void onAdShow(AdModel model) {
        onExposure(model);
    }

    default void onShown(AdModel model) {
        onExposure(model);
    }

    /**
     * Video start is reported as the manager's play-start event.
     */
    default void onVideoStart(AdModel model) {
        onPlayStart(model);
    }

    default void onClicked(AdModel model) {
        onClick(model);
    }

    default void onAdClick(AdModel model) {
        onClick(model);
    }

    default void onClosed(AdModel model) {
        onClose(model);
    }

    /**
     * Both close names end in onClose, as the click names end in onClick.
     */
    default void onAdClose(AdModel model) {
        onClose(model);
    }
}
