package com.ads.sdk.api;

/**
 * A content-union page.
 */
public interface CpuAd {
    interface AdListener {
        void onLoaded(CpuPage page);

        void onReward();

        void onADError(int code, String message, String detail);
    }
}
