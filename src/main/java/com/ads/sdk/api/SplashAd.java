package com.ads.sdk.api;

/**
 * A splash ad: loaded, shown over the container, clicked, closed or skipped.
 */
public interface SplashAd {
    interface AdListener {
        void onADLoaded();

        void onADExposure();

        void onADClick();

        void onADClose();

        void onADError(int code, String message, String detail);
    }
}
