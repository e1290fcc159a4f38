package com.jihuoniao.sdk.lib;

/**
 * How a ready ad is kept for a later show: IS_READ keeps it until shown, TIME until the time given
 * with it (epoch ms; 0 = no limit).
 */
public final class AdCache {
    public enum State {
        IS_READ, TIME
    }

    public static final class ExpireType {
        public static final State TIME = State.TIME;
    }

    public static final class Mode {
        public static final State TIME = State.TIME;
    }

    private AdCache() {
    }
}
