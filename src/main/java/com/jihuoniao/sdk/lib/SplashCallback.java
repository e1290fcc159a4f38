/*
 * Lets the splash manager implement eight abstract events while channel modules call whatever
 * names their networks use. Most defaults forward their model to onLoaded, onExposure, onClick or
 * onClose, and the load outcome methods go to onFailed and onResults. onAdRequest goes on to
 * onRequest, which does nothing unless overridden.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * The splash manager's callback. The manager implements the abstract methods; the channel modules
 * call the network's own event names, which lead to them.
 */
public interface SplashCallback extends AdLoadListener {
    void onLoaded(AdModel model);

    void onExposure(AdModel model);

    void onClick(AdModel model);

    void onClose(AdModel model);

    /**
     * No alias leads here, so modules must call onRendered by this exact name.
     */
    void onRendered(AdModel model);

    /**
     * This three-argument onError is abstract and separate from the four-argument default below,
     * which reaches onFailed instead.
     */
    void onError(String slotId, int code, String message);

    void onFailed(String slotId, int code, String message, List<AdModel> models);

    void onResults(String slotId, int code, List<AdModel> models);

    void onLoadAdapter(AdEnvironment env, AdModel model);

    /**
     * The holder is cast to AdEnvironment, so any other AdConfigHolder throws ClassCastException
     * here.
     */
    @Override
    default void onLoadAdapter(AdConfigHolder holder, AdModel model) {
        onLoadAdapter((AdEnvironment) holder, model);
    }

    @Override
    default void onError(String slotId, int code, String message, List<AdModel> models) {
        onFailed(slotId, code, message, models);
    }

    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onResults(slotId, code, models);
    }

    default void onRequest(AdModel model) {
    }

    default void onAdRequest(AdModel model) {
        onRequest(model);
    }

    default void onAdLoaded(AdModel model) {
        onLoaded(model);
    }

    /**
     * Five show and present names count as exposure.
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

    default void onPresent(AdModel model) {
        onExposure(model);
    }

    default void onAdExposure(AdModel model) {
        onExposure(model);
    }

    default void onClicked(AdModel model) {
        onClick(model);
    }

    default void onAdClick(AdModel model) {
        onClick(model);
    }

    default void onAdClicked(AdModel model) {
        onClick(model);
    }

    /**
     * Closing and the eight dismiss spellings all end in onClose.
     */
    default void onClosed(AdModel model) {
        onClose(model);
    }

    default void onAdClose(AdModel model) {
        onClose(model);
    }

    default void onAdClosed(AdModel model) {
        onClose(model);
    }

    default void onDismiss(AdModel model) {
        onClose(model);
    }

    default void onDismissed(AdModel model) {
        onClose(model);
    }

    default void onAdDismiss(AdModel model) {
        onClose(model);
    }

    default void onAdDismissed(AdModel model) {
        onClose(model);
    }
}
