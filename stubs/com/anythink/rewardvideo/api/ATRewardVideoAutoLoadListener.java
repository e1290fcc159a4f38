// Stand-in for the TopOn (AnyThink) ad SDK, which cannot be had: ATRewardVideoAutoLoadListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.anythink.rewardvideo.api;

public interface ATRewardVideoAutoLoadListener {
    default void onRewardVideoAutoLoadFail(String a0, com.anythink.core.api.AdError a1) { }

    default void onRewardVideoAutoLoaded(String a0) { }

}
