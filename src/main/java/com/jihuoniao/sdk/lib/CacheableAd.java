package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be shown later, under the name the Kuaishou, Pangle and TopOn reward modules uses; see ShowableAd.
 */
public interface CacheableAd<T> extends ShowableAd<T> {
}
