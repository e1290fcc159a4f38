// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a banner ad. An empty ad unit id fails to load; otherwise its
// view is a placeholder: attached to a window it reports the impression, a tap reports a click.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import adstub.Placeholder;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final String adUnitId;
    private final View view;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        view = Placeholder.view(activity, "GroMore Banner " + adUnitId, 0xFF6A1B9A, new Runnable() {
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
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(new AdError(40006, "ad unit id is empty"));
                } else {
                    callback.onAdLoaded();
                }
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
