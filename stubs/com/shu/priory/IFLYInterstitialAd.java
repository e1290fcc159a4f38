// Stand-in for the iFLYTEK ad SDK (com.shu.priory), which cannot be had: an interstitial. loadAd "loads" a placeholder
// (onAdReceive on the main thread; onAdFailed without an ad unit id), showAd shows it over the activity it was created
// with (or the one in front) until "Close" is tapped. The parameters (oaid) are not read.
package com.shu.priory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYAdListener;

import adstub.Placeholder;
import adstub.TopActivity;

public class IFLYInterstitialAd {
    private final Context context;
    private final String adUnitId;
    private IFLYAdListener listener;
    private boolean loaded;

    private IFLYInterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId) {
        return new IFLYInterstitialAd(context, adUnitId);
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

    public void showAd() {
        Activity activity = TopActivity.of(context);
        if (!loaded || activity == null) return;
        loaded = false;
        Placeholder.showFullScreen(activity, "iFLYTEK interstitial " + adUnitId, Color.rgb(123, 31, 162), 0, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onAdExposure();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onAdClose();
            }
        });
    }

}
