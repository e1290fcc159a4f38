// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: an interstitial ad. loadAd "loads" a
// placeholder (onAdLoaded on the main thread), showAd shows it over the activity until closed.
package com.octopus.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import adstub.Placeholder;

public class InterstitialAd {
    private final String adId;
    private final InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context and timeout are ignored here, so a load never times out, unlike the Octopus
     * SDK's.
     */
    public InterstitialAd(Context context, String adId, InterstitialAdListener listener, long timeout) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OctopusGroup.isInitialized()) {
                    listener.onAdFailed(1001);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /**
     * A fixed 0 here, while the Octopus SDK reports the ad's bidding price.
     */
    public int getECPM() {
        return 0;
    }

    public void sendLossNotice(int winPrice, String reason, String winner) {
        loaded = false;
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        loaded = false;
        Placeholder.showFullScreen(activity, "Octopus interstitial " + adId, Color.rgb(0, 137, 123), 0, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onAdShown();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }
}
