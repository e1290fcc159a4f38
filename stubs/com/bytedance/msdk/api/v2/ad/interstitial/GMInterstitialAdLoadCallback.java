// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): interstitial load callbacks.
package com.bytedance.msdk.api.v2.ad.interstitial;

public interface GMInterstitialAdLoadCallback {
    default void onInterstitialLoad() { }

    default void onInterstitialLoadFail(com.bytedance.msdk.api.AdError a0) { }

}
