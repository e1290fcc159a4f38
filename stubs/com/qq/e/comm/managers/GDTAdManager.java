// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): the SDK state after init.
package com.qq.e.comm.managers;

public class GDTAdManager {
    String appId;

    GDTAdManager() {
    }

    public boolean isInitialized() {
        return appId != null;
    }

    public String getSDKInfo(String key) {
        return "appId=" + appId;
    }
}
