// Stand-in for the SigMob ad SDK (com.sigmob.windad): a rewarded video ad. An empty placement fails to load; otherwise it
// loads at once and shows a placeholder over the activity in front, the reward given when the "video" has played.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import adstub.Placeholder;
import adstub.TopActivity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;
import java.util.Map;

public class WindRewardVideoAd {
    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    private String ecpm = "0";

    public WindRewardVideoAd(WindRewardAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onRewardAdLoadError(new WindAdError(600100, "placement id is empty"), placementId);
                    return;
                }
                ready = true;
                listener.onRewardAdPreLoadSuccess(placementId);
                listener.onRewardAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in bids the price it was last told it won at, "0" before. */
    public String getEcpm() {
        return ecpm;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Object price = info.get("AUCTION_PRICE");
        if (price != null) ecpm = String.valueOf(price);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        ready = false;
    }

    public void show(HashMap<String, String> options) {
        Activity activity = TopActivity.of(null);
        if (!ready || activity == null) {
            listener.onRewardAdPlayError(new WindAdError(600101, "not ready"), placementId);
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "SigMob激励视频 " + placementId, 0xFFC62828, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onRewardAdPlayStart(placementId);
            }

            @Override
            public void onClicked() {
                listener.onRewardAdClicked(placementId);
            }

            @Override
            public void onCompleted() {
                listener.onRewardAdPlayEnd(placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
            }

            @Override
            public void onClosed() {
                listener.onRewardAdClosed(placementId);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
