// Stand-in for the Tuia FoxADX ad SDK, which cannot be had: FoxADXRewardVideoAd, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mediamain.android.adx.view.rewardvideo;

public class FoxADXRewardVideoAd {
    public int getECPM() { return 0; }

    public com.mediamain.android.adx.base.FoxADXADBean getFoxADXADBean() { return null; }

    public void openActivity(com.mediamain.android.adx.base.FoxADXADBean a0) { }

    public void setLoadVideoAdInteractionListener(com.mediamain.android.adx.view.rewardvideo.FoxADXRewardVideoAd.LoadVideoAdInteractionListener a0) { }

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
