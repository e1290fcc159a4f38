// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: the banner and interstitial listener.
package com.shu.priory.listener;

public interface IFLYAdListener {
    default void onAdClick() { }

    default void onAdClose() { }

    default void onAdExposure() { }

    default void onAdFailed(com.shu.priory.config.AdError a0) { }

    default void onAdReceive() { }

    default void onCancel() { }

    default void onConfirm() { }

    default void onDownloading() { }

}
