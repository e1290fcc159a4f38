package com.ads.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.sdk.event.splash.SplashAdManager;

/**
 * The app's entry for a splash: loads the placement's ad and shows it in the container.
 */
public class JHNSplashAd {
    public void loadAd(Activity activity, ViewGroup container, String spaceId, SplashAd.AdListener listener) {
        SplashAdManager.getInstance().load(activity, container, spaceId, listener);
    }
}
