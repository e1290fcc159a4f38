package com.jihuoniao.sdk.lib;

/**
 * The Octopus package under the name the Octopus modules use; see ChannelInfo.
 */
public final class ChannelSdk {
    private ChannelSdk() {
    }

    public static String getChannelPackage() {
        return ChannelInfo.getPackageName();
    }
}
