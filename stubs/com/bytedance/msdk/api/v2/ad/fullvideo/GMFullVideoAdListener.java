// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen video show callbacks (shown, clicked, video
// complete, closed, show failed).
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdListener {
    default void onFullVideoAdClick() { }

    default void onFullVideoAdClosed() { }

    default void onFullVideoAdShow() { }

    default void onFullVideoAdShowFail(com.bytedance.msdk.api.AdError a0) { }

    default void onRewardVerify(com.bytedance.msdk.api.reward.RewardItem a0) { }

    default void onSkippedVideo() { }

    default void onVideoComplete() { }

    default void onVideoError() { }

}
