// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: a splash handler. preLoad "loads" a
// placeholder (onLoadSuccessed on the main thread; a load failure without a placement), show puts it in the container
// (a tick each second) until its time is up or "Skip" is tapped.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.view.ViewGroup;

import adstub.Placeholder;

public class MBSplashHandler {
    /** The request type of the load callbacks: loaded on request. */
    private static final int REQUEST_TYPE = 1;
    /** Dismiss types: skipped, time up. */
    private static final int SKIPPED = 1, TIME_UP = 2;

    private final String placementId;
    private final MBridgeIds ids = new MBridgeIds();
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean loaded;

    public MBSplashHandler(android.app.Activity a0, String a1, int a2) {
        placementId = a1;
    }

    public void preLoad() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    loadListener.onLoadFailed(ids, "placement id empty", REQUEST_TYPE);
                    return;
                }
                loaded = true;
                loadListener.onLoadSuccessed(ids, REQUEST_TYPE);
            }
        });
    }

    /** The placeholder loads at once: the time-out is never reached. */
    public void setLoadTimeOut(int a0) { }

    public void setSplashLoadListener(com.mbridge.msdk.out.MBSplashLoadListener a0) {
        loadListener = a0;
    }

    public void setSplashShowListener(com.mbridge.msdk.out.MBSplashShowListener a0) {
        showListener = a0;
    }

    public void show(ViewGroup a0) {
        if (!loaded || a0 == null) {
            showListener.onShowFailed(ids, loaded ? "no container" : "ad not loaded");
            return;
        }
        loaded = false;
        final long[] left = {Placeholder.SPLASH_MS};
        Placeholder.showSplash(a0, "Mintegral splash " + placementId, Color.rgb(0, 105, 92), new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                showListener.onShowSuccessed(ids);
            }

            @Override
            public void onClicked() {
                showListener.onAdClicked(ids);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                left[0] = millisUntilFinished;
                showListener.onAdTick(ids, millisUntilFinished);
            }

            @Override
            public void onClosed() {
                showListener.onDismiss(ids, left[0] == 0 ? TIME_UP : SKIPPED);
            }
        });
    }

}
