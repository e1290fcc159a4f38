package com.jihuoniao.sdk.lib;

import com.ads.pull.databean.AdModel;

/**
 * What a banner module reports. No manager loads banners yet; whoever does implements the abstract
 * methods.
 */
public interface BannerCallback extends AdCallback {
    void onRequest(AdModel model);

    void onLoaded(AdModel model);

    void onExposure(AdModel model);

    void onClick(AdModel model);

    void onClose(AdModel model);

    default void onShown(AdModel model) {
        onExposure(model);
    }

    default void onClicked(AdModel model) {
        onClick(model);
    }

    default void onClosed(AdModel model) {
        onClose(model);
    }
}
