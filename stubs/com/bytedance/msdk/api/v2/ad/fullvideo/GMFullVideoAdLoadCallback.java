// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen video load callbacks.
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdLoadCallback {
    default void onFullVideoAdLoad() { }

    default void onFullVideoCached() { }

    default void onFullVideoLoadFail(com.bytedance.msdk.api.AdError a0) { }

}
