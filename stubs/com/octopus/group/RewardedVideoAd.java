// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: a rewarded video. loadAd "loads" a
// placeholder (onRewardedVideoAdLoaded on the main thread); showAd plays it over the activity, rewards after
// Placeholder.SPLASH_MS of play, and closes when "Close" is tapped.
package com.octopus.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import adstub.Placeholder;

public class RewardedVideoAd {
    private final String adId;
    private final RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String adId, RewardedVideoAdListener listener, long timeout) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OctopusGroup.isInitialized()) {
                    listener.onRewardedVideoAdFailedToLoad(1001);
                    return;
                }
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getECPM() {
        return 0;
    }

    public void sendLossNotice(int winPrice, String reason, String winner) {
        loaded = false;
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        loaded = false;
        Placeholder.showFullScreen(activity, "Octopus reward video " + adId, Color.rgb(38, 166, 154), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onRewardedVideoAdShown();
            }

            @Override
            public void onClicked() {
                listener.onRewardedVideoClick();
            }

            @Override
            public void onCompleted() {
                listener.onRewarded();
            }

            @Override
            public void onClosed() {
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
