package com.ads.sdk.api;

/**
 * An interstitial ad: cached, opened, shown, clicked, closed.
 */
public interface InterstitialAd {
    interface AdListener {
        void onADCached();

        void onADOpen();

        void onADExposure();

        void onADClick();

        void onADClose();

        void onADError(int code, String message, String detail);
    }
}
