package com.jihuoniao.sdk.lib;

/**
 * Names for the AdCache.State values, as used by the reward modules that keep a ready ad.
 */
public final class RewardReport {
    public static final class ReadFlag {
        public static final AdCache.State IS_READ = AdCache.State.IS_READ;
    }

    private RewardReport() {
    }
}
