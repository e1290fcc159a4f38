// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the rewarded video holder. loadAd
// "loads" a placeholder video for the slot (onAdGetSuccess on the main thread).
package com.mediamain.android.adx.view.rewardvideo;

import adstub.Placeholder;

public class FoxADXRewardVideoHolderImpl {
    public void loadAd(final int a0, String a1, final com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolder.LoadAdListener a2) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                a2.onAdGetSuccess(new FoxADXRewardVideoAd(a0));
            }
        });
    }

    /** The placeholder has no material to cache. */
    public void setCached(boolean a0) { }

}
