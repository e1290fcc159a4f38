// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a splash ad. An empty ad unit id fails to load; otherwise it
// loads at once and shows a placeholder splash in the container.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.Placeholder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, final GMSplashAdLoadCallback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onSplashAdLoadFail(new AdError(40006, "ad unit id is empty"));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    /**
     * The network request info is ignored, unlike the SDK, which uses it as a fallback source.
     */
    public void loadAd(GMAdSlotSplash slot, com.bytedance.msdk.api.v2.GMNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        loadAd(slot, callback);
    }

    public void showAd(ViewGroup container) {
        Placeholder.showSplash(container, "GroMore开屏 " + adUnitId, 0xFF6A1B9A, new Placeholder.SplashListener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Every close, skipped or not, goes to onAdDismiss; onAdSkip and onAdShowFail are
            // never called here.
            @Override
            public void onClosed() {
                if (listener != null) listener.onAdDismiss();
            }
        });
    }
}
