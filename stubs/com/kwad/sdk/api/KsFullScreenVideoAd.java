// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which cannot be had: KsFullScreenVideoAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    public int getECPM() { return 0; }

    public boolean isAdEnable() { return false; }

    public void setBidEcpm(int a0, long a1) { }

    public void setFullScreenVideoAdInteractionListener(com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener a0) { }

    public void showFullScreenVideoAd(android.app.Activity a0, com.kwad.sdk.api.KsVideoPlayConfig a1) { }

    public interface FullScreenVideoAdInteractionListener {
        default void onAdClicked() { }

        default void onPageDismiss() { }

        default void onSkippedVideo() { }

        default void onVideoPlayEnd() { }

        default void onVideoPlayError(int a0, int a1) { }

        default void onVideoPlayStart() { }

    }

}
