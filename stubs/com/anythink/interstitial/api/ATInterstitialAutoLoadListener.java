// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATInterstitialAutoLoadListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.interstitial.api;

public interface ATInterstitialAutoLoadListener {
    default void onInterstitialAutoLoadFail(String a0, com.anythink.core.api.AdError a1) { }

    default void onInterstitialAutoLoaded(String a0) { }

}
