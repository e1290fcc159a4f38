// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXTabScreenAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.adx.view.tabscreen;

public class FoxADXTabScreenAd {
    public int getECPM() { return 0; }

    public com.mediamain.android.adx.base.FoxADXADBean getFoxADXADBean() { return null; }

    public void openActivity(com.mediamain.android.adx.base.FoxADXADBean a0) { }

    public void setLoadAdInteractionListener(com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenAd.LoadAdInteractionListener a0) { }

    public void setWinPrice(String a0, int a1, com.mediamain.android.adx.base.FoxADXConstant.CURRENCY a2) { }

    public interface LoadAdInteractionListener {
        default void onAdActivityClose(String a0) { }

        default void onAdClick() { }

        default void onAdCloseClick() { }

        default void onAdExposure() { }

        default void onAdLoadFailed() { }

        default void onAdLoadSuccess() { }

        default void onAdMessage(com.mediamain.android.view.bean.MessageData a0) { }

    }

}
