// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMInterstitialAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.ad.interstitial;

public interface GMInterstitialAdListener {
    default void onAdLeftApplication() { }

    default void onAdOpened() { }

    default void onInterstitialAdClick() { }

    default void onInterstitialClosed() { }

    default void onInterstitialShow() { }

    default void onInterstitialShowFail(com.bytedance.msdk.api.AdError a0) { }

}
