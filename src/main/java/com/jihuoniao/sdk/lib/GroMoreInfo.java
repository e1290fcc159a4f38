package com.jihuoniao.sdk.lib;

/**
 * The GroMore network that channel 13 drives.
 */
public final class GroMoreInfo {
    private GroMoreInfo() {
    }

    public static String getChannel() {
        return "gromore";
    }

    public static String getSdkName() {
        return "GroMore";
    }

    /** The SDK's entry class, probed to tell whether the SDK is present. */
    public static String getPackageName() {
        return "com.bytedance.msdk.api.v2.GMMediationAdSdk";
    }

    /** The network SDK's version; not known to this SDK. */
    public static String getVersion() {
        return "";
    }
}
