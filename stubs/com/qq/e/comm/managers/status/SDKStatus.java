// Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e): the SDK version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "4.542.1412";
    }
}
