// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: a splash ad. loadAd "loads" a placeholder
// (onAdLoaded on the main thread; onAdFailed without an ad unit id), showAd puts it in the container (exposure at once)
// until its time is up (onAdTimeOver) or "Skip" is tapped (onAdSkip). The parameters (oaid, count-down, debug) are not
// read.
package com.shu.priory;

import android.graphics.Color;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYSplashListener;

import adstub.Placeholder;

public class IFLYSplashAd {
    private final String adUnitId;
    private final IFLYSplashListener listener;
    private boolean loaded;

    public IFLYSplashAd(android.content.Context context, String adUnitId, IFLYSplashListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Drops a loaded ad that was not shown. */
    public void destroy() {
        loaded = false;
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailed(new AdError(70200, "ad unit id empty"));
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void setParameter(String a0, String a1) { }

    public void setParameter(String a0, int a1) { }

    public void setParameter(String a0, boolean a1) { }

    public void showAd(ViewGroup a0) {
        if (!loaded || a0 == null) return;
        loaded = false;
        final long[] left = {Placeholder.SPLASH_MS};
        Placeholder.showSplash(a0, "iFLYTEK splash " + adUnitId, Color.rgb(106, 27, 154), new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                listener.onAdExposure();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                left[0] = millisUntilFinished;
            }

            @Override
            public void onClosed() {
                if (left[0] == 0) listener.onAdTimeOver();
                else listener.onAdSkip();
            }
        });
    }

}
