// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded video ad. An empty ad unit id fails to load; otherwise
// it loads at once and shows a placeholder over the activity, the reward verified when the "video" has played its time.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import adstub.Placeholder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads at once with no network request; the slot is ignored, and only a null or empty ad unit
     * id fails.
     */
    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onRewardVideoLoadFail(new AdError(40006, "ad unit id is empty"));
                    return;
                }
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        Placeholder.showFullScreen(activity, "GroMore激励视频 " + adUnitId, 0xFF6A1B9A, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onRewardedAdShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onRewardClick();
            }

            @Override
            public void onCompleted() {
                if (listener == null) return;
                listener.onVideoComplete();
                // The reward item adds nothing of its own, unlike the SDK, which reports the
                // configured reward.
                listener.onRewardVerify(new RewardItem() {
                });
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onRewardedAdClosed();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
