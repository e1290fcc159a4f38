package com.jihuoniao.sdk.lib;

/**
 * A module whose ad can be kept and shown later (AdPuller.showRewardAd): created, loaded, shown.
 */
public interface ShowableAd<T> {
    T init();

    T create();

    T load();

    T show();
}
