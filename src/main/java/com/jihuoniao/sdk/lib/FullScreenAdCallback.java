package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

/**
 * What a full-screen module reports, under the names the TopOn module uses.
 */
public interface FullScreenAdCallback extends AdCallback {
    void onExposure(AdModel model);

    void onClick(AdModel model);

    void onClose(AdModel model);

    default void onRequest(AdModel model) {
    }
}
