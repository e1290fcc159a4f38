package com.jihuoniao.sdk.lib;

/**
 * The Octopus network that channel 11 drives.
 */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static String getChannel() {
        return "octopus";
    }

    public static String getSdkName() {
        return "Octopus";
    }

    /** The package of the network SDK's classes. */
    public static String getPackageName() {
        return "com.octopus.group";
    }

    /** The network SDK's version; not known to this SDK. */
    public static String getVersion() {
        return "";
    }
}
