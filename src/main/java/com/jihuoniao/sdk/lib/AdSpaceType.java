package com.jihuoniao.sdk.lib;

/**
 * The splash space type under the name SplashAdManager uses; see AdSlotType.
 */
public final class AdSpaceType {
    public static final AdSlotType SPLASH = AdSlotType.SPLASH;

    private AdSpaceType() {
    }
}
