// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the SDK entry; init keeps the config (refused without an app id).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (sdkConfig.appId == null || sdkConfig.appId.isEmpty()) {
            return false;
        }
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "3.3.40";
    }
}
