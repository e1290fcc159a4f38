// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a feed ad: a placeholder view; on a window it reports the
// impression, a tap reports a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

public class KsFeedAd {
    private final String word;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd(String word) {
        this.word = word;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = Placeholder.view(context, word, KsLoadManager.COLOR, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    private int bidEcpm;

    /** The stand-in bids its set price, 0 until setBidEcpm. */
    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm, long highestLossPrice) {
        bidEcpm = ecpm;
    }

    /** The stand-in plays every video the same way. */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }
}
