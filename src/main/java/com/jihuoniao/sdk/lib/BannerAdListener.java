package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

/**
 * The banner callback under the names the Baidu banner module uses.
 */
public interface BannerAdListener extends BannerCallback {

    default void onAdRequest(AdModel model) {
        onRequest(model);
    }

    default void onAdLoaded(AdModel model) {
        onLoaded(model);
    }

    default void onAdExposure(AdModel model) {
        onExposure(model);
    }

    default void onAdClick(AdModel model) {
        onClick(model);
    }

    default void onAdClose(AdModel model) {
        onClose(model);
    }
}
