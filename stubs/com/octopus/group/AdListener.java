// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: the splash listener.
package com.octopus.group;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();
}
