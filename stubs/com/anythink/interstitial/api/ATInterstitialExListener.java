// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the interstitial listener.
package com.anythink.interstitial.api;

/**
 * Interstitial callbacks that never fire here: this stub's ATInterstitial ignores its listener,
 * unlike the SDK.
 */
public interface ATInterstitialExListener {
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo a0, boolean a1) { }

    default void onDownloadConfirm(android.content.Context a0, com.anythink.core.api.ATAdInfo a1, com.anythink.core.api.ATNetworkConfirmInfo a2) { }

    default void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo a0) { }

    default void onInterstitialAdClose(com.anythink.core.api.ATAdInfo a0) { }

    default void onInterstitialAdLoadFail(com.anythink.core.api.AdError a0) { }

    default void onInterstitialAdLoaded() { }

    default void onInterstitialAdShow(com.anythink.core.api.ATAdInfo a0) { }

    default void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo a0) { }

    default void onInterstitialAdVideoError(com.anythink.core.api.AdError a0) { }

    default void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo a0) { }

}
