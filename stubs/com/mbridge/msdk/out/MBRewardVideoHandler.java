// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: a rewarded video handler. load "loads" a
// placeholder (onLoadSuccess and onVideoLoadSuccess on the main thread; a load failure without a placement); show plays
// it over the activity in front, completes (the reward) after Placeholder.SPLASH_MS and closes when "Close" is tapped.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.graphics.Color;

import adstub.Placeholder;
import adstub.TopActivity;

public class MBRewardVideoHandler {
    private final android.content.Context context;
    private final String placementId;
    private final MBridgeIds ids = new MBridgeIds();
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(android.content.Context a0, String a1, int a2) {
        context = a0;
        placementId = a1;
    }

    public boolean isReady() { return ready; }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onVideoLoadFail(ids, "placement id empty");
                    return;
                }
                ready = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    /** The rewarded-plus mode (a reward for part of the play) has no meaning for the placeholder. */
    public void setRewardPlus(boolean a0) { }

    public void setRewardVideoListener(com.mbridge.msdk.out.RewardVideoListener a0) {
        listener = a0;
    }

    public void show() {
        Activity activity = TopActivity.of(context);
        if (!ready || activity == null) {
            listener.onShowFail(ids, ready ? "no activity in front" : "ad not ready");
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "Mintegral reward video " + placementId, Color.rgb(0, 150, 136), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onAdShow(ids);
            }

            @Override
            public void onClicked() {
                listener.onVideoAdClicked(ids);
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete(ids);
                listener.onEndcardShow(ids);
            }

            @Override
            public void onClosed() {
                listener.onAdClose(ids, new RewardInfo());
            }
        });
    }

}
