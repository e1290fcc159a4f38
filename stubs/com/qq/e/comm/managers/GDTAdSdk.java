// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): the SDK entry; init keeps the app id (refused when empty).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("GDT appId is empty");
        }
        MANAGER.appId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
