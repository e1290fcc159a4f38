package com.jihuoniao.sdk.lib;

/**
 * Names for the AdCache.State values, as used by the reward modules that keep a ready ad.
 */
public final class AdScheduler {
    public static final class TriggerType {
        public static final AdCache.State TIME = AdCache.State.TIME;
    }

    private AdScheduler() {
    }
}
