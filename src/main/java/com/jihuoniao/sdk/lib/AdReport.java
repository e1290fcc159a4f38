package com.jihuoniao.sdk.lib;

/**
 * Names for the AdCache.State values, as used by the reward modules that keep a ready ad.
 */
public final class AdReport {
    public static final class Event {
        public static final AdCache.State IS_READ = AdCache.State.IS_READ;
    }

    public static final class EventType {
        public static final AdCache.State IS_READ = AdCache.State.IS_READ;
    }

    public static final class BiddingAdType {
        public static final AdCache.State IS_READ = AdCache.State.IS_READ;
    }

    private AdReport() {
    }
}
