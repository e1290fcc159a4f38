package com.jihuoniao.sdk.lib;

/**
 * The channel callback under the name the GDT and Baidu channel entries use.
 */
public interface ChannelAdListener extends AdCallback {
}
