// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the banner listener.
package com.windmill.sdk.banner;

public interface WMBannerAdListener {
    default void onAdAutoRefreshFail(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onAdAutoRefreshed(com.windmill.sdk.models.AdInfo a0) { }

    default void onAdClicked(com.windmill.sdk.models.AdInfo a0) { }

    default void onAdClosed(com.windmill.sdk.models.AdInfo a0) { }

    default void onAdLoadError(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onAdLoadSuccess(String a0) { }

    default void onAdShown(com.windmill.sdk.models.AdInfo a0) { }

}
