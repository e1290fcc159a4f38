// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the interstitial listener.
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
