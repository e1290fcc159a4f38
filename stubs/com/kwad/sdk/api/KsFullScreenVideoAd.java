// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a full-screen video ad: shown as a placeholder over the activity,
// play start at once, a tap reports a click, play end after Placeholder.SPLASH_MS, dismissed on "Close".
package com.kwad.sdk.api;

import adstub.Placeholder;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public int getECPM() { return 0; }

    public boolean isAdEnable() { return true; }

    public void setBidEcpm(int a0, long a1) { }

    public void setFullScreenVideoAdInteractionListener(com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener a0) {
        listener = a0;
    }

    public void showFullScreenVideoAd(android.app.Activity a0, com.kwad.sdk.api.KsVideoPlayConfig a1) {
        Placeholder.showFullScreen(a0, "快手全屏视频", KsLoadManager.COLOR, Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onVideoPlayStart();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onCompleted() {
                if (listener != null) listener.onVideoPlayEnd();
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        default void onAdClicked() { }

        default void onPageDismiss() { }

        default void onSkippedVideo() { }

        default void onVideoPlayEnd() { }

        default void onVideoPlayError(int a0, int a1) { }

        default void onVideoPlayStart() { }

    }

}
