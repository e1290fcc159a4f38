// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: the splash holder's load listener.
package com.mediamain.android.adx.view.splash;

public class FoxADXSplashHolder {
    public interface LoadAdListener {
        default void onAdCacheCancel(com.mediamain.android.adx.base.FoxADXADBean a0) { }

        default void onAdCacheEnd(com.mediamain.android.adx.base.FoxADXADBean a0) { }

        default void onAdCacheFail(com.mediamain.android.adx.base.FoxADXADBean a0) { }

        default void onAdCacheSuccess(com.mediamain.android.adx.base.FoxADXADBean a0) { }

        default void onAdGetSuccess(com.mediamain.android.adx.view.splash.FoxADXSplashAd a0) { }

        default void onError(int a0, String a1) { }

        default void servingSuccessResponse(com.mediamain.android.adx.response.BidResponse a0) { }

    }

}
