// Stand-in for the BeiZi ad SDK (com.beizi.fusion), which cannot be had: its entry point. init records the app id; ads
// load only after it.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static volatile String appId;

    public static void init(Context context, String appId, BeiZiCustomController controller, String channel, String oaid) {
        BeiZis.appId = appId;
    }

    public static void setOaidVersion(String version) {
    }

    static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }

    public static String getSdkVersion() {
        return "4.90.2.20";
    }
}
