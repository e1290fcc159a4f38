// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink), which cannot be had: the rewarded video auto-load listener.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoAutoLoadListener {
    default void onRewardVideoAutoLoadFail(String a0, com.anythink.core.api.AdError a1) { }

    default void onRewardVideoAutoLoaded(String a0) { }

}
