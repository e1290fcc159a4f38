// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): a rewarded video ad: a placeholder over the activity;
// the reward is verified when the "video" has played its time.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstub.Placeholder;

public class TTRewardVideoAd {
    private final String word;
    /**
     * Fixed at thirty minutes after the ad object is made, not taken from the loaded ad.
     */
    private final long expiration = System.currentTimeMillis() + 30 * 60 * 1000;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String word) {
        this.word = word;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expiration;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.showFullScreen(activity, word, TTAdNative.COLOR, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onCompleted() {
                if (listener == null) return;
                listener.onVideoComplete();
                // Always a verified reward of amount 1 with an empty name, not the configured
                // reward.
                listener.onRewardVerify(true, 1, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdClose();
            }
        });
    }
}
