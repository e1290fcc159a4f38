// Stand-in for the Octopus ad SDK (com.octopus.group), which cannot be had: an express feed ad. loadAd "loads" one
// placeholder view (onAdLoaded on the main thread); it reports onAdShown when attached to a window, onAdClick when tapped.
package com.octopus.group;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.Placeholder;

public class NativeAd {
    private final Context context;
    private final String adId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adId, NativeAdListener listener, long timeout) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, float heightDp) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OctopusGroup.isInitialized()) {
                    listener.onAdFailed(1001);
                    return;
                }
                View view = Placeholder.view(context, "Octopus feed " + adId, Color.rgb(0, 121, 107), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShown();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onAdLoaded(view);
            }
        });
    }
}
