// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: the splash listener.
package com.shu.priory.listener;

public interface IFLYSplashListener {
    default void onAdClick() { }

    default void onAdExposure() { }

    default void onAdFailed(com.shu.priory.config.AdError a0) { }

    default void onAdLoaded() { }

    default void onAdSkip() { }

    default void onAdTimeOver() { }

    default void onCancel() { }

    default void onConfirm() { }

    default void onDownloading() { }

}
