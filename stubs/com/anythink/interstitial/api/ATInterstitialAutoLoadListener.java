// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the interstitial auto-load listener.
package com.anythink.interstitial.api;

public interface ATInterstitialAutoLoadListener {
    default void onInterstitialAutoLoadFail(String a0, com.anythink.core.api.AdError a1) { }

    default void onInterstitialAutoLoaded(String a0) { }

}
