// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the tab-screen (interstitial) holder.
// loadAd "loads" a placeholder ad for the slot (onAdGetSuccess on the main thread).
package com.mediamain.android.adx.view.tabscreen;

import adstub.Placeholder;

public class FoxADXTabScreenHolderImpl {
    public void loadAd(final int a0, String a1, final com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolder.LoadAdListener a2) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                a2.onAdGetSuccess(new FoxADXTabScreenAd(a0));
            }
        });
    }

    /** The placeholder has no material to cache. */
    public void setCached(boolean a0) { }

}
