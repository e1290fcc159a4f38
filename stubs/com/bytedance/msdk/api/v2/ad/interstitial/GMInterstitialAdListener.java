// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): interstitial show callbacks (shown, clicked, closed, show
// failed).
package com.bytedance.msdk.api.v2.ad.interstitial;

public interface GMInterstitialAdListener {
    default void onAdLeftApplication() { }

    default void onAdOpened() { }

    default void onInterstitialAdClick() { }

    default void onInterstitialClosed() { }

    default void onInterstitialShow() { }

    default void onInterstitialShowFail(com.bytedance.msdk.api.AdError a0) { }

}
