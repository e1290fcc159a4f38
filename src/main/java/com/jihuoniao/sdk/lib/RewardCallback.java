/*
 * Joins RewardVideoCallback's module events with the load outcome: the inherited four-argument
 * onError becomes onLoadFailed and onFinish becomes onLoadResult. The implementer writes only the
 * abstract methods, including onAdPrepared and the three-argument onAdError.
 */
package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

import java.util.List;

/**
 * The reward manager's callback: the module events of RewardVideoCallback plus the load outcome.
 */
public interface RewardCallback extends RewardVideoCallback, AdLoadListener {
    void onAdPrepared(AdModel model);

    void onAdError(String slotId, int code, String message);

    void onLoadFailed(String slotId, int code, String message, List<AdModel> models);

    void onLoadResult(String slotId, int code, List<AdModel> models);

    @Override
    default void onError(String slotId, int code, String message, List<AdModel> models) {
        onLoadFailed(slotId, code, message, models);
    }

    @Override
    default void onFinish(String slotId, int code, List<AdModel> models) {
        onLoadResult(slotId, code, models);
    }
}
