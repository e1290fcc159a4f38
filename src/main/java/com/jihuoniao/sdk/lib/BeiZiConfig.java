package com.jihuoniao.sdk.lib;

/**
 * The BeiZi network that channel 6 drives.
 */
public final class BeiZiConfig {
    private BeiZiConfig() {
    }

    public static String getChannel() {
        return "beizi";
    }

    public static String getSdkName() {
        return "BeiZi";
    }

    /** The package of the network SDK's classes. */
    public static String getPackageName() {
        return "com.beizi.fusion";
    }

    /** The network SDK's version; not known to this SDK. */
    public static String getVersion() {
        return "";
    }
}
