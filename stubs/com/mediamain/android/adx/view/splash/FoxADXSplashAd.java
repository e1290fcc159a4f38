// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: a loaded splash ad, its view and bean
// (no price: 0), and the listener of the shown splash.
package com.mediamain.android.adx.view.splash;

public class FoxADXSplashAd {
    private final FoxADXShView view;

    FoxADXSplashAd(FoxADXShView view) {
        this.view = view;
    }

    public int getECPM() { return 0; }

    public com.mediamain.android.adx.base.FoxADXADBean getFoxADXADBean() { return view.bean; }

    public com.mediamain.android.adx.view.splash.FoxADXShView getView() { return view; }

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
