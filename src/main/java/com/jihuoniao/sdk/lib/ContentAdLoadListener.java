/*
 * Maps the generic load-listener hooks onto the content manager's own names: onRequest goes to
 * onChannelReady, onLoadAdapter to onLoadChannel, onError to onRequestError and onFinish to
 * onStrategyResult. A manager implements only the abstract names.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * The content manager's callback: the module events of ContentAdCallback plus the load outcome.
 */
public interface ContentAdLoadListener extends ContentAdCallback, AdLoadListener {
    void onChannelReady(AdModel model);

    void onLoadError(String slotId, int code, String message);

    void onRequestError(String slotId, int code, String message, List<AdModel> models);

    void onStrategyResult(String slotId, int code, List<AdModel> models);

    void onLoadChannel(AdLoadSource source, AdModel model);

    /**
     * Overrides the no-op from ContentAdCallback, so here the request event is no longer dropped.
     */
    @Override
    default void onRequest(AdModel model) {
        onChannelReady(model);
    }

    @Override
    default void onLoadAdapter(AdConfigHolder holder, AdModel model) {
        // Passing the holder as an AdLoadSource compiles only because AdConfigHolder is a kind of
        // AdLoadSource.
        onLoadChannel(holder, model);
    }

    @Override
    default void onError(String slotId, int code, String message, List<AdModel> models) {
        onRequestError(slotId, code, message, models);
    }

    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onStrategyResult(slotId, code, models);
    }
}
