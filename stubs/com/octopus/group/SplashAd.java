// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: a splash ad. loadAd "loads" a placeholder
// (onAdLoaded on the main thread; error 1001 when the SDK was not initialised), show puts it in the container.
package com.octopus.group;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import adstub.Placeholder;

public class SplashAd {
    private final String adId;
    private final AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adId, AdListener listener, long timeout) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OctopusGroup.isInitialized()) {
                    listener.onAdFailedToLoad(1001);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** The placeholder has no price: 0. */
    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
        if (!loaded) return;
        Placeholder.showSplash(container, "Octopus splash " + adId, Color.rgb(0, 105, 92), new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onAdShown();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }

    /** A loaded ad that lost is dropped. */
    public void reportNotShow() {
        loaded = false;
    }
}
