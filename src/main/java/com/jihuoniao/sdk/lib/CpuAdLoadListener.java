/*
 * The cpu manager's callback: the page arrives through onLoaded and a reward through onReward, and
 * the generic load hooks are renamed to onLoadChannel, onRequestError and onStrategyResult. Unlike
 * the content listener, no default here leads to onChannelReady.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.api.CpuPage;

import java.util.List;

/**
 * The cpu (content union) manager's callback.
 */
public interface CpuAdLoadListener extends AdLoadListener {
    void onChannelReady(AdModel model);

    void onLoaded(AdModel model, CpuPage page);

    void onReward(AdModel model, CpuPage page);

    void onLoadError(String slotId, int code, String message);

    void onRequestError(String slotId, int code, String message, List<AdModel> models);

    void onStrategyResult(String slotId, int code, List<AdModel> models);

    void onLoadChannel(AdLoadSource source, AdModel model);

    @Override
    default void onLoadAdapter(AdConfigHolder holder, AdModel model) {
        // Hands the holder on as an AdLoadSource, which AdConfigHolder is.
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
