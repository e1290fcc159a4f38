package com.jihuoniao.sdk.lib;

/**
 * The WindMill (ToBid) network that channel 12 drives.
 */
public final class SdkInfo {
    private SdkInfo() {
    }

    public static String getChannel() {
        return "windmill";
    }

    public static String getSdkName() {
        return "WindMill";
    }

    /** The package of the network SDK's classes. */
    public static String getPackageName() {
        return "com.windmill.sdk";
    }

    /** The network SDK's version; not known to this SDK. */
    public static String getVersion() {
        return "";
    }
}
