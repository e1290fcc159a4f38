package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be shown later, under the name the telrono reward module uses, which
 * prepares instead of creating; see ShowableAd.
 */
public interface RewardVideoApi<T> extends ShowableAd<T> {
    T prepare();
}
