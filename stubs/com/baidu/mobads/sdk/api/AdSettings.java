// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): SDK settings (its version).
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "9.313";
    }
}
