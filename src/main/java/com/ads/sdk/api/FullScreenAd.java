package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.fullscreen.FullScreenAdController;

/**
 * A full-screen video ad. loadAd runs the placement through FullScreenAdController, and the video
 * plays over the activity once loaded.
 */
public class FullScreenAd {
    public interface AdListener {
        void onADLoaded();

        void onADPlayStart();

        void onADPlayEnd();

        void onADExposure();

        void onADClick();

        void onADClose();

        void onADkipped();

        void onADError(int code, String message, String detail);
    }

    public void loadAd(Activity activity, String spaceId, AdListener listener) {
        FullScreenAdController.getInstance().load(activity, null, spaceId, listener);
    }
}
