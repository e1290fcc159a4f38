// Stand-in for the BeiZi ad SDK (com.beizi.fusion), which cannot be had: a splash ad. loadAd "loads" a placeholder
// (onAdLoaded on the main thread; error 1001 when the SDK was not initialised), show puts it in the container.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import adstub.Placeholder;

public class SplashAd {
    private final String spaceId;
    private final AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long timeout) {
        this.spaceId = spaceId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!BeiZis.isInitialized()) {
                    listener.onAdFailedToLoad(1001);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) return;
        Placeholder.showSplash(container, "BeiZi splash " + spaceId, Color.rgb(106, 27, 154), new Placeholder.SplashListener() {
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
}
