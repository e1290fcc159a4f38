// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk), which cannot be had: a banner view. loadAd fills it with a
// placeholder (onAdLoadSuccess on the main thread; a load error before the SDK was started or without a placement): shown
// on a window reports onAdShown (once a load), a tap reports a click.
package com.windmill.sdk.banner;

import android.graphics.Color;
import android.view.View;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstub.Placeholder;

public class WMBannerView extends android.widget.FrameLayout {
    private final AdInfo info = new AdInfo();
    private WMBannerAdListener listener;

    public WMBannerView(android.app.Activity a0) {
        super(a0);
    }

    public void loadAd(final com.windmill.sdk.banner.WMBannerAdRequest a0) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                WindMillError error = WindMillAd.loadError(a0.getPlacementId());
                if (error != null) {
                    listener.onAdLoadError(error, a0.getPlacementId());
                    return;
                }
                removeAllViews();
                View ad = Placeholder.view(getContext(), "WindMill banner " + a0.getPlacementId(), Color.rgb(13, 71, 161), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked(info);
                    }
                });
                addView(ad);
                listener.onAdLoadSuccess(a0.getPlacementId());
                Placeholder.whenShown(ad, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShown(info);
                    }
                });
            }
        });
    }

    public void setAdListener(com.windmill.sdk.banner.WMBannerAdListener a0) {
        listener = a0;
    }

    /** The placeholder does not animate. */
    public void setAutoAnimation(boolean a0) { }

}
