// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): its entry; init keeps the app key.
package com.kc.openset.sdk.dsp;

import android.app.Application;

public class OpenDsp {
    private static String appKey;

    public static void init(Application application, String key) {
        appKey = key;
    }

    public static boolean isInit() {
        return appKey != null && !appKey.isEmpty();
    }

    public static void setIsDebug(boolean debug) {
    }

    public static String getSDKVersion() {
        return "2.3.1";
    }
}
