// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): the SDK entry; init keeps the config and reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.Placeholder;

public class TTAdSdk {
    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Fails without an app id; otherwise keeps the config and calls success on the main thread. */
    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        final boolean ok = adConfig.appId != null && !adConfig.appId.isEmpty();
        if (ok) {
            config = adConfig;
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "appId is empty");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
