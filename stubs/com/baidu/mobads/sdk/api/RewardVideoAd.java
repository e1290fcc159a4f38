// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a rewarded video ad. An empty ad place id fails to load; otherwise
// it loads at once and shows a placeholder over the activity in front, the reward verified when the "video" has
// played its time.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.Placeholder;
import adstub.TopActivity;

public class RewardVideoAd {
    static final int COLOR = 0xFF2E7D32;
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdFailed(String msg);

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean verify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onAdFailed("ad place id is empty");
                    return;
                }
                ready = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Activity activity = TopActivity.of(context);
        if (!ready || activity == null) {
            listener.onAdFailed("not ready");
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "百度激励视频 " + adPlaceId, COLOR, 5000, new Placeholder.FullScreenListener() {
            private boolean completed;

            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onCompleted() {
                completed = true;
                listener.playCompletion();
                listener.onRewardVerify(true);
            }

            @Override
            public void onClosed() {
                listener.onAdClose(completed ? 1f : 0f);
            }
        });
    }

    /** The placeholder has no price: "0". */
    public String getECPMLevel() {
        return "0";
    }

    /** A lost bid drops the loaded ad. */
    public void biddingFail(String reason) {
        ready = false;
    }
}
