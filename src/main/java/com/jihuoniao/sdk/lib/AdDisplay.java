package com.jihuoniao.sdk.lib;

/**
 * Names for the AdCache.State values, as used by the reward modules that keep a ready ad.
 */
public final class AdDisplay {
    public static final class Trigger {
        public static final AdCache.State TIME = AdCache.State.TIME;
    }

    private AdDisplay() {
    }
}
