package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be shown later, under the name the GDT reward module uses; see ShowableAd.
 */
public interface AdLifecycle<T> extends ShowableAd<T> {
}
