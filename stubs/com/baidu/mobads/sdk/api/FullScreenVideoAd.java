// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a full-screen video ad. An empty ad place id fails to load; otherwise
// it loads at once and shows a placeholder over the activity in front.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.Placeholder;
import adstub.TopActivity;

public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdFailed(String msg);

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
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

    public void show() {
        Activity activity = TopActivity.of(context);
        if (!ready || activity == null) {
            listener.onAdFailed("not ready");
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "百度全屏视频 " + adPlaceId, RewardVideoAd.COLOR, 5000, new Placeholder.FullScreenListener() {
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
            }

            @Override
            public void onClosed() {
                // The Baidu SDK passes the share of the video that played; this stub gives only 1
                // once onCompleted has fired, or else 0, and never calls onAdSkip.
                listener.onAdClose(completed ? 1f : 0f);
            }
        });
    }
}
