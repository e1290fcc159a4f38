// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: GMFullVideoAdLoadCallback, with only the members the channel code calls. It loads no ad yet:
// the formats behind it come with the other ad formats (issue 7).
package com.bytedance.msdk.api.v2.ad.fullvideo;

public interface GMFullVideoAdLoadCallback {
    default void onFullVideoAdLoad() { }

    default void onFullVideoCached() { }

    default void onFullVideoLoadFail(com.bytedance.msdk.api.AdError a0) { }

}
