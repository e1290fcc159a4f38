// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMSplashAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.splash;

public interface WMSplashAdListener {
    default void onSplashAdClicked(com.windmill.sdk.models.AdInfo a0) { }

    default void onSplashAdFailToLoad(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onSplashAdSuccessLoad(String a0) { }

    default void onSplashAdSuccessPresent(com.windmill.sdk.models.AdInfo a0) { }

    default void onSplashClosed(com.windmill.sdk.models.AdInfo a0, com.windmill.sdk.splash.IWMSplashEyeAd a1) { }

}
