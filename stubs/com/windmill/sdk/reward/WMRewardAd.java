// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a rewarded video. loadAd "loads" a
// placeholder (onVideoAdLoadSuccess on the main thread; a load error before the SDK was started or without a placement);
// show plays it over the activity, rewards after Placeholder.SPLASH_MS of play and closes when "Close" is tapped.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.graphics.Color;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstub.Placeholder;

public class WMRewardAd {
    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(android.app.Activity a0, com.windmill.sdk.reward.WMRewardAdRequest a1) {
        placementId = a1.getPlacementId();
    }

    /** Drops the loaded ad. */
    public void destroy() {
        ready = false;
    }

    public boolean isReady() { return ready; }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                WindMillError error = WindMillAd.loadError(placementId);
                if (error != null) {
                    listener.onVideoAdLoadError(error, placementId);
                    return;
                }
                ready = true;
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
    }

    public void setRewardedAdListener(com.windmill.sdk.reward.WMRewardAdListener a0) {
        listener = a0;
    }

    public void show(Activity a0, Object a1) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError(600300, "ad not ready"), placementId);
            return;
        }
        ready = false;
        final AdInfo info = new AdInfo();
        Placeholder.showFullScreen(a0, "WindMill reward video " + placementId, Color.rgb(30, 136, 229), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onVideoAdPlayStart(info);
            }

            @Override
            public void onClicked() {
                listener.onVideoAdClicked(info);
            }

            @Override
            public void onCompleted() {
                listener.onVideoAdPlayEnd(info);
                listener.onVideoRewarded(info, new WMRewardInfo(true));
            }

            @Override
            public void onClosed() {
                listener.onVideoAdClosed(info);
            }
        });
    }

}
