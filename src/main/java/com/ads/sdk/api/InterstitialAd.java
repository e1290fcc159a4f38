package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.interstitial.InterstitialEvent;

/**
 * An interstitial ad: cached, opened, shown, clicked, closed. loadAd runs the placement through
 * InterstitialEvent, and the ad shows over the activity once loaded.
 */
public class InterstitialAd {
    public interface AdListener {
        void onADCached();

        void onADOpen();

        void onADExposure();

        void onADClick();

        void onADClose();

        void onADError(int code, String message, String detail);
    }

    public void loadAd(Activity activity, String spaceId, AdListener listener) {
        InterstitialEvent.getInstance().load(activity, null, spaceId, listener);
    }
}
