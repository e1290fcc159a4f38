// Stand-in for the WindMill (ToBid) ad SDK, which cannot be had: WMRewardAdListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.windmill.sdk.reward;

public interface WMRewardAdListener {
    default void onVideoAdClicked(com.windmill.sdk.models.AdInfo a0) { }

    default void onVideoAdClosed(com.windmill.sdk.models.AdInfo a0) { }

    default void onVideoAdLoadError(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onVideoAdLoadSuccess(String a0) { }

    default void onVideoAdPlayEnd(com.windmill.sdk.models.AdInfo a0) { }

    default void onVideoAdPlayError(com.windmill.sdk.WindMillError a0, String a1) { }

    default void onVideoAdPlayStart(com.windmill.sdk.models.AdInfo a0) { }

    default void onVideoRewarded(com.windmill.sdk.models.AdInfo a0, com.windmill.sdk.reward.WMRewardInfo a1) { }

}
