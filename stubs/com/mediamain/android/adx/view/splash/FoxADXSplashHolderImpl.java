// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the splash holder. loadAd "loads" a
// placeholder splash view for the slot (onAdGetSuccess on the main thread; an error when no activity is in front).
package com.mediamain.android.adx.view.splash;

import android.app.Activity;

import adstub.Placeholder;
import adstub.TopActivity;

public class FoxADXSplashHolderImpl {
    /** Nothing is held beyond the ads handed out. */
    public void destroy() { }

    public void loadAd(final int a0, String a1, final com.mediamain.android.adx.view.splash.FoxADXSplashHolder.LoadAdListener a2) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = TopActivity.of(null);
                if (activity == null) {
                    a2.onError(4001, "no activity in front");
                    return;
                }
                a2.onAdGetSuccess(new FoxADXSplashAd(new FoxADXShView(activity, a0)));
            }
        });
    }

    /** The placeholder has no material to cache. */
    public void setCached(boolean a0) { }

}
