// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which cannot be had: the splash load listener.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    default void isSupportZoomOut(com.mbridge.msdk.out.MBridgeIds a0, boolean a1) { }

    default void onLoadFailed(com.mbridge.msdk.out.MBridgeIds a0, String a1, int a2) { }

    default void onLoadSuccessed(com.mbridge.msdk.out.MBridgeIds a0, int a1) { }

}
