// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: a banner view. loadAd "loads" a placeholder
// (onAdReceive on the main thread; onAdFailed without an ad unit id), showAd fills the view with it: shown on a window
// reports the exposure (once a load), a tap reports a click. The parameters (oaid, debug) are not read.
package com.shu.priory;

import android.graphics.Color;
import android.view.View;

import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYAdListener;

import adstub.Placeholder;

public class IFLYBannerAd extends android.widget.FrameLayout {
    private final String adUnitId;
    private IFLYAdListener listener;
    private boolean loaded;

    private IFLYBannerAd(android.content.Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public static IFLYBannerAd createBannerAd(android.content.Context context, String adUnitId) { return new IFLYBannerAd(context, adUnitId); }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }

    public void loadAd(final IFLYAdListener a0) {
        listener = a0;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    a0.onAdFailed(new AdError(70200, "ad unit id empty"));
                    return;
                }
                loaded = true;
                a0.onAdReceive();
            }
        });
    }

    public void setParameter(String a0, String a1) { }

    public void setParameter(String a0, boolean a1) { }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        removeAllViews();
        View ad = Placeholder.view(getContext(), "iFLYTEK banner " + adUnitId, Color.rgb(74, 20, 140), new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        addView(ad);
        Placeholder.whenShown(ad, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposure();
            }
        });
    }

}
