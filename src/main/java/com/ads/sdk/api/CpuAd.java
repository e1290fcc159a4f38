/*
 * Forwards loadAd to the shared CpuAdManager with a null container; results, rewards and errors
 * reach the listener.
 */
package com.ads.sdk.api;

import android.app.Activity;

import com.ads.sdk.event.cpu.CpuAdManager;

/**
 * A content-union page. loadAd runs the placement through CpuAdManager.
 */
public class CpuAd {
    public interface AdListener {
        void onLoaded(CpuPage page);

        void onReward();

        void onADError(int code, String message, String detail);
    }

    public void loadAd(Activity activity, String spaceId, AdListener listener) {
        CpuAdManager.getInstance().load(activity, null, spaceId, listener);
    }
}
