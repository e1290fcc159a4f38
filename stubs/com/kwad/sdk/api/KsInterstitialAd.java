// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an interstitial ad (its interaction callbacks).
package com.kwad.sdk.api;

public class KsInterstitialAd {
    private int bidEcpm;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd() {
    }

    /**
     * Gives back whatever setBidEcpm last set, or 0 before that, instead of a price that came with
     * the ad.
     */
    public int getECPM() {
        return bidEcpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setBidEcpm(int ecpm, long highestLossPrice) {
        bidEcpm = ecpm;
    }

    /** Shows a full-screen placeholder: show and play start at once, play end after Placeholder.SPLASH_MS, closed on "Close". */
    public void showInterstitialAd(android.app.Activity activity, KsVideoPlayConfig config) {
        // The play config is ignored, so the placeholder plays the same way whatever the config
        // holds.
        adstub.Placeholder.showFullScreen(activity, "快手插屏", KsLoadManager.COLOR, adstub.Placeholder.SPLASH_MS, new adstub.Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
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
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
    }
}
