// Stand-in for the BeiZi ad SDK (com.beizi.fusion), which cannot be had: an express feed ad. loadAd "loads" the
// asked number of placeholder views (onAdLoaded each, on the main thread); each reports onAdShown when attached to a
// window and onAdClick when tapped.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.Placeholder;

public class NativeAd {
    private final Context context;
    private final String spaceId;
    private final NativeAdListener listener;
    private final int count;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.spaceId = spaceId;
        this.listener = listener;
        this.count = count;
    }

    public void loadAd(float widthDp, float heightDp) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!BeiZis.isInitialized()) {
                    listener.onAdFailed(1001);
                    return;
                }
                for (int i = 0; i < count; i++) {
                    final View[] holder = new View[1];
                    holder[0] = Placeholder.view(context, "BeiZi feed " + spaceId + " #" + (i + 1), Color.rgb(123, 31, 162), new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdClick(holder[0]);
                        }
                    });
                    holder[0].addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            listener.onAdShown(v);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                    listener.onAdLoaded(holder[0]);
                }
            }
        });
    }
}
