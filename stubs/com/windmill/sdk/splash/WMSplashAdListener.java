// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: the splash listener.
package com.windmill.sdk.splash;

public interface WMSplashAdListener {
    default void onSplashAdClicked(com.windmill.sdk.models.AdInfo a0) { }

    default void onSplashAdFailToLoad(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onSplashAdSuccessLoad(String a0) { }

    default void onSplashAdSuccessPresent(com.windmill.sdk.models.AdInfo a0) { }

    default void onSplashClosed(com.windmill.sdk.models.AdInfo a0, com.windmill.sdk.splash.IWMSplashEyeAd a1) { }

}
