// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): hands out the loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public String getSDKVersion() {
        return "5.1.0.2";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no runtime permissions: nothing to ask. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
