// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the SDK entry; initialize keeps the config.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        if (adConfig.appId == null || adConfig.appId.isEmpty()) {
            throw new IllegalArgumentException("GroMore appId is empty");
        }
        config = adConfig;
    }

    public static String getSdkVersion() {
        return "3.9.0.2";
    }
}
