// Stand-in for the Mintegral ad SDK, which cannot be had: MBSplashShowListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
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
