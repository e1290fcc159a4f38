package com.jihuoniao.sdk.lib;

/**
 * The space type codes sent to the ad server with a strategy request.
 */
public enum AdSlotType {
    SPLASH(1), REWARD(2), INTERSTITIAL(3), FEED(4), FULLSCREEN(5), CONTENT(6), CPU(7);

    public final int value;

    AdSlotType(int value) {
        this.value = value;
    }
}
