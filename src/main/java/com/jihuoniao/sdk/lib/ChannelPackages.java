package com.jihuoniao.sdk.lib;

/**
 * The Baidu network of channel 7.
 */
public final class ChannelPackages {
    private ChannelPackages() {
    }

    public static String baiduApiPackage() {
        return "com.baidu.mobads.sdk.api";
    }
}
