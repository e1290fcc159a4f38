package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be shown later, under the name the Sigmob reward module uses; see ShowableAd.
 */
public interface AdLoader<T> extends ShowableAd<T> {
}
