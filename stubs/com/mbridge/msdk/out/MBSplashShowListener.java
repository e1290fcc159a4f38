// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: the splash show listener.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    default void onAdClicked(com.mbridge.msdk.out.MBridgeIds a0) { }

    default void onAdTick(com.mbridge.msdk.out.MBridgeIds a0, long a1) { }

    default void onDismiss(com.mbridge.msdk.out.MBridgeIds a0, int a1) { }

    default void onShowFailed(com.mbridge.msdk.out.MBridgeIds a0, String a1) { }

    default void onShowSuccessed(com.mbridge.msdk.out.MBridgeIds a0) { }

    default void onZoomOutPlayFinish(com.mbridge.msdk.out.MBridgeIds a0) { }

    default void onZoomOutPlayStart(com.mbridge.msdk.out.MBridgeIds a0) { }

}
