// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: an interstitial video handler. load "loads" a
// placeholder (onLoadSuccess and onVideoLoadSuccess on the main thread; a load failure without a placement); show plays
// it over the handler's activity, completes after Placeholder.SPLASH_MS and closes when "Close" is tapped. The callbacks
// go to the listener set at the time (none once it is cleared).
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.graphics.Color;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import adstub.Placeholder;
import adstub.TopActivity;

public class MBInterstitialVideoHandler {
    private final android.content.Context context;
    private final String placementId;
    private final MBridgeIds ids = new MBridgeIds();
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(android.content.Context a0, String a1, int a2) {
        context = a0;
        placementId = a1;
    }

    public boolean isReady() { return ready; }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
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

    public void setInterstitialVideoListener(com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener a0) {
        listener = a0;
    }

    public void show() {
        Activity activity = TopActivity.of(context);
        if (listener == null) return;
        if (!ready || activity == null) {
            listener.onShowFail(ids, ready ? "no activity in front" : "ad not ready");
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "Mintegral interstitial " + placementId, Color.rgb(0, 121, 107), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdShow(ids);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onVideoAdClicked(ids);
            }

            @Override
            public void onCompleted() {
                if (listener != null) listener.onVideoComplete(ids);
                if (listener != null) listener.onEndcardShow(ids);
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdClose(ids, new RewardInfo());
            }
        });
    }

}
