// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMInterstitialAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.interstitial;

public interface WMInterstitialAdListener {
    default void onInterstitialAdClicked(com.windmill.sdk.models.AdInfo a0) { }

    default void onInterstitialAdClosed(com.windmill.sdk.models.AdInfo a0) { }

    default void onInterstitialAdLoadError(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onInterstitialAdLoadSuccess(String a0) { }

    default void onInterstitialAdPlayEnd(com.windmill.sdk.models.AdInfo a0) { }

    default void onInterstitialAdPlayError(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onInterstitialAdPlayStart(com.windmill.sdk.models.AdInfo a0) { }

}
