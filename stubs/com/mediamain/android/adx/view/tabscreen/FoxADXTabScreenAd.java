// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: a loaded tab-screen (interstitial) ad
// (no price: 0). openActivity shows it over the activity in front (exposure at once) until "Close" is tapped; with no
// activity in front it reports onAdLoadFailed.
package com.mediamain.android.adx.view.tabscreen;

import android.app.Activity;
import android.graphics.Color;

import com.mediamain.android.adx.base.FoxADXADBean;

import adstub.Placeholder;
import adstub.TopActivity;

public class FoxADXTabScreenAd {
    private final FoxADXADBean bean;
    private LoadAdInteractionListener listener;

    FoxADXTabScreenAd(int slotId) {
        bean = new FoxADXADBean(slotId);
    }

    public int getECPM() { return 0; }

    public com.mediamain.android.adx.base.FoxADXADBean getFoxADXADBean() { return bean; }

    public void openActivity(com.mediamain.android.adx.base.FoxADXADBean a0) {
        Activity activity = TopActivity.of(null);
        if (activity == null) {
            listener.onAdLoadFailed();
            return;
        }
        Placeholder.showFullScreen(activity, "FoxADX interstitial " + a0.getSlotId(), Color.rgb(245, 124, 0), 0, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onAdExposure();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onAdCloseClick();
            }
        });
    }

    public void setLoadAdInteractionListener(com.mediamain.android.adx.view.tabscreen.FoxADXTabScreenAd.LoadAdInteractionListener a0) {
        listener = a0;
    }

    /** The placeholder is shown whatever the bid. */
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
