// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): a full-screen video ad: a placeholder over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.Placeholder;

public class TTFullScreenVideoAd {
    private final String word;
    /**
     * Fixed at thirty minutes after the ad object is made, not taken from the loaded ad.
     */
    private final long expiration = System.currentTimeMillis() + 30 * 60 * 1000;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String word) {
        this.word = word;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expiration;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Placeholder.showFullScreen(activity, word, TTAdNative.COLOR, 5000, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onCompleted() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdClose();
            }
        });
    }

    private TTAppDownloadListener downloadListener;

    /**
     * Kept but never called, as nothing is downloaded here.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Shows the same way whatever the scene. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }
}
