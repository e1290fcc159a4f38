// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an interstitial ad. An empty ad unit id fails to load;
// otherwise it loads at once and shows a placeholder over the activity until "Close" is tapped.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import adstub.Placeholder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private final String adUnitId;
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, final GMInterstitialAdLoadCallback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onInterstitialLoadFail(new AdError(40006, "ad unit id is empty"));
                    return;
                }
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            if (listener != null) listener.onInterstitialShowFail(new AdError(40007, "not ready"));
            return;
        }
        ready = false;
        Placeholder.showFullScreen(activity, "GroMore插屏 " + adUnitId, 0xFF6A1B9A, 0, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onInterstitialShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onInterstitialAdClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onInterstitialClosed();
            }
        });
    }

    /** Drops a loaded ad that was not shown; a placeholder on screen still reports its close. */
    public void destroy() {
        ready = false;
    }
}
