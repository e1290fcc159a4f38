package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be shown later, under the name the GroMore reward module uses; see ShowableAd.
 */
public interface RewardAdLoader<T> extends ShowableAd<T> {
}
