// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMBannerAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
