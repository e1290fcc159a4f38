// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: an interstitial (also what the
// channel's full-screen ads use). loadAd "loads" a placeholder (onInterstitialAdLoadSuccess on the main thread; a load
// error before the SDK was started or without a placement; a call while one load runs joins it); show shows it over the
// activity, reports the play end after Placeholder.SPLASH_MS and closes when "Close" is tapped.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstub.Placeholder;

public class WMInterstitialAd {
    private final String placementId;
    private WMInterstitialAdListener listener;
    private boolean loading;
    private boolean ready;

    public WMInterstitialAd(android.app.Activity a0, com.windmill.sdk.interstitial.WMInterstitialAdRequest a1) {
        placementId = a1.getPlacementId();
    }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (loading) return;
        loading = true;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                WindMillError error = WindMillAd.loadError(placementId);
                if (error != null) {
                    listener.onInterstitialAdLoadError(error, placementId);
                    return;
                }
                ready = true;
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public void setInterstitialAdListener(com.windmill.sdk.interstitial.WMInterstitialAdListener a0) {
        listener = a0;
    }

    public void show(Activity a0, Object a1) {
        if (!ready) {
            listener.onInterstitialAdPlayError(new WindMillError(600300, "ad not ready"), placementId);
            return;
        }
        ready = false;
        final AdInfo info = new AdInfo();
        Placeholder.showFullScreen(a0, "WindMill interstitial " + placementId, Color.rgb(25, 118, 210), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onInterstitialAdPlayStart(info);
            }

            @Override
            public void onClicked() {
                listener.onInterstitialAdClicked(info);
            }

            @Override
            public void onCompleted() {
                listener.onInterstitialAdPlayEnd(info);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialAdClosed(info);
            }
        });
    }

}
