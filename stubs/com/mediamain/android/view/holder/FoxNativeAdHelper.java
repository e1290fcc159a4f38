// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: where the channel gets the ADX
// holders (splash, tab-screen interstitial, rewarded video), a new one each call.
package com.mediamain.android.view.holder;

import com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoHolderImpl;
import com.mediamain.android.adx.view.splash.FoxADXSplashHolderImpl;
import com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenHolderImpl;

public class FoxNativeAdHelper {
    public static FoxADXSplashHolderImpl getADXSplashHolder() {
        return new FoxADXSplashHolderImpl();
    }

    public static FoxADXTabScreenHolderImpl getADXTabScreenVideoHolder() {
        return new FoxADXTabScreenHolderImpl();
    }

    public static FoxADXRewardVideoHolderImpl getADXRewardVideoHolder() {
        return new FoxADXRewardVideoHolderImpl();
    }
}
