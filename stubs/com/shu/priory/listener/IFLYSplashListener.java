// Stand-in for the iFLYTEK ad SDK (shu.priory), which cannot be had: IFLYSplashListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
