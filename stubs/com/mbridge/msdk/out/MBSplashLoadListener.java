// Stand-in for the Mintegral ad SDK, which cannot be had: MBSplashLoadListener, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    default void isSupportZoomOut(com.mbridge.msdk.out.MBridgeIds a0, boolean a1) { }

    default void onLoadFailed(com.mbridge.msdk.out.MBridgeIds a0, String a1, int a2) { }

    default void onLoadSuccessed(com.mbridge.msdk.out.MBridgeIds a0, int a1) { }

}
