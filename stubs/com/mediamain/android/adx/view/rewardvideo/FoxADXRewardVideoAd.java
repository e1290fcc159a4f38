// Stand-in for the Tuia FoxADX ad SDK (com.mediamain.android), which cannot be had: a loaded rewarded video (no price: 0).
// openActivity plays it over the activity in front (exposure at once), rewards after Placeholder.SPLASH_MS of play and
// closes when "Close" is tapped; with no activity in front it reports onAdLoadFailed.
package com.mediamain.android.adx.view.rewardvideo;

import android.app.Activity;
import android.graphics.Color;

import com.mediamain.android.adx.base.FoxADXADBean;

import adstub.Placeholder;
import adstub.TopActivity;

public class FoxADXRewardVideoAd {
    private final FoxADXADBean bean;
    private LoadVideoAdInteractionListener listener;

    FoxADXRewardVideoAd(int slotId) {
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
        Placeholder.showFullScreen(activity, "FoxADX reward video " + a0.getSlotId(), Color.rgb(251, 140, 0), Placeholder.SPLASH_MS, new Placeholder.FullScreenListener() {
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
                listener.onAdReward(true);
            }

            @Override
            public void onClosed() {
                listener.onAdCloseClick();
            }
        });
    }

    public void setLoadVideoAdInteractionListener(com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoAd.LoadVideoAdInteractionListener a0) {
        listener = a0;
    }

    /** The placeholder is shown whatever the bid. */
    public void setWinPrice(String a0, int a1, com.mediamain.android.adx.base.FoxADXConstant.CURRENCY a2) { }

    public interface LoadVideoAdInteractionListener {
        default void onAdActivityClose(String a0) { }

        default void onAdClick() { }

        default void onAdCloseClick() { }

        default void onAdExposure() { }

        default void onAdJumpClick() { }

        default void onAdLoadFailed() { }

        default void onAdLoadSuccess() { }

        default void onAdMessage(com.mediamain.android.view.bean.MessageData a0) { }

        default void onAdReward(boolean a0) { }

        default void onAdTimeOut() { }

    }

}
