// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad: its view runs a placeholder splash once it is on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.Placeholder;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * The view draws a placeholder splash once it is on screen and passes shown, clicked and closed on
 * to the listener. Both getView and a failed-exposure report make isAdEnable false.
 */
public class KsSplashScreenAd {
    private final String word;
    private boolean enabled = true;
    private int bidEcpm;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(String word) {
        this.word = word;
    }

    /** The stand-in bids its set price, 0 until setBidEcpm. */
    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        enabled = false;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        enabled = false;
        final FrameLayout frame = new FrameLayout(context);
        Placeholder.whenShown(frame, new Runnable() {
            @Override
            public void run() {
                Placeholder.showSplash(frame, word, KsLoadManager.COLOR, new Placeholder.SplashListener() {
                    @Override
                    public void onShown() {
                        listener.onAdShowStart();
                    }

                    @Override
                    public void onClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onClosed() {
                        listener.onAdShowEnd();
                    }
                });
            }
        });
        return frame;
    }

    /** Sets the bid price; the highest losing price is not used by the stand-in. */
    public void setBidEcpm(int ecpm, long highestLossPrice) {
        setBidEcpm(ecpm);
    }
}
