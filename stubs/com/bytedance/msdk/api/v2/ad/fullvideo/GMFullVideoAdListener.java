// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMFullVideoAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
