// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a rewarded video ad: a placeholder over the activity, the reward
// verified when the "video" has played its time; usable once.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.Placeholder;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public class KsRewardVideoAd {
    private final String word;
    private boolean enabled = true;
    private int bidEcpm;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    KsRewardVideoAd(String word) {
        this.word = word;
    }

    /** The stand-in bids its set price, 0 until setBidEcpm. */
    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        enabled = false;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        Placeholder.showFullScreen(activity, word, KsLoadManager.COLOR, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onVideoPlayStart();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onCompleted() {
                if (listener == null) return;
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onPageDismiss();
            }
        });
    }

    /** Sets the bid price; the highest losing price is not used by the stand-in. */
    public void setBidEcpm(int ecpm, long highestLossPrice) {
        setBidEcpm(ecpm);
    }
}
