// Stand-in for the SigMob ad SDK (com.sigmob.windad): an interstitial / full-screen video ad. An empty placement fails to
// load; otherwise it loads at once and shows a placeholder over the activity in front.
package com.sigmob.windad.interstitial;

import android.app.Activity;

import adstub.Placeholder;
import adstub.TopActivity;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd {
    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onInterstitialAdLoadError(new WindAdError(600100, "placement id is empty"), placementId);
                    return;
                }
                ready = true;
                listener.onInterstitialAdPreLoadSuccess(placementId);
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        Activity activity = TopActivity.of(null);
        if (!ready || activity == null) {
            listener.onInterstitialAdPlayError(new WindAdError(600101, "not ready"), placementId);
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "SigMob全屏视频 " + placementId, 0xFFC62828, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onInterstitialAdPlayStart(placementId);
            }

            @Override
            public void onClicked() {
                listener.onInterstitialAdClicked(placementId);
            }

            @Override
            public void onCompleted() {
                listener.onInterstitialAdPlayEnd(placementId);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialAdClosed(placementId);
            }
        });
    }
}
