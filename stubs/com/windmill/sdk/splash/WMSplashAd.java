// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a splash ad. loadAdOnly "loads" a
// placeholder (onSplashAdSuccessLoad on the main thread; a load error before the SDK was started or without a placement),
// showAd puts it in the container until its time is up or "Skip" is tapped.
package com.windmill.sdk.splash;

import android.graphics.Color;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstub.Placeholder;

public class WMSplashAd {
    private final String placementId;
    private final WMSplashAdListener listener;
    private boolean loaded;

    public WMSplashAd(android.app.Activity a0, com.windmill.sdk.splash.WMSplashAdRequest a1, com.windmill.sdk.splash.WMSplashAdListener a2) {
        placementId = a1.getPlacementId();
        listener = a2;
    }

    public void loadAdOnly() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                WindMillError error = WindMillAd.loadError(placementId);
                if (error != null) {
                    listener.onSplashAdFailToLoad(error, placementId);
                    return;
                }
                loaded = true;
                listener.onSplashAdSuccessLoad(placementId);
            }
        });
    }

    public void showAd(ViewGroup a0) {
        if (!loaded || a0 == null) return;
        loaded = false;
        final AdInfo info = new AdInfo();
        Placeholder.showSplash(a0, "WindMill splash " + placementId, Color.rgb(21, 101, 192), new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onSplashAdSuccessPresent(info);
            }

            @Override
            public void onClicked() {
                listener.onSplashAdClicked(info);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onClosed() {
                listener.onSplashClosed(info, null);
            }
        });
    }

}
