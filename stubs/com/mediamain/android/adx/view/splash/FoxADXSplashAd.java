// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXSplashAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.adx.view.splash;

public class FoxADXSplashAd {
    public int getECPM() { return 0; }

    public com.mediamain.android.adx.base.FoxADXADBean getFoxADXADBean() { return null; }

    public com.mediamain.android.adx.view.splash.FoxADXShView getView() { return null; }

    public interface LoadAdInteractionListener {
        default void onAdActivityClose(String a0) { }

        default void onAdClick() { }

        default void onAdExposure() { }

        default void onAdJumpClick() { }

        default void onAdLoadFailed() { }

        default void onAdLoadSuccess() { }

        default void onAdMessage(com.mediamain.android.view.bean.MessageData a0) { }

        default void onAdTimeOut() { }

    }

}
