// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: the interstitial listener.
package com.octopus.group;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}
