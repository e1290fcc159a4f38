package com.ads.sdk.api;

/**
 * A full-screen video ad.
 */
public interface FullScreenAd {
    interface AdListener {
        void onADLoaded();

        void onADPlayStart();

        void onADPlayEnd();

        void onADExposure();

        void onADClick();

        void onADClose();

        void onADkipped();

        void onADError(int code, String message, String detail);
    }
}
