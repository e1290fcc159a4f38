package com.ads.sdk.api;

/**
 * A rewarded video: loaded (or cached for a later show), shown, rewarded, completed, closed.
 */
public interface RewardAd {
    interface AdListener {
        void onADLoaded();

        void onADCached();

        void onADShow();

        void onADExpose();

        void onADReward(String rewardInfo);

        void onADClick();

        void onADComplete();

        void onADClose();

        void onADError(int code, String message, String detail);
    }
}
