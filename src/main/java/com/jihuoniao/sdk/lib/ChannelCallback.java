package com.jihuoniao.sdk.lib;

/**
 * The channel callback under the name the Sigmob channel entry uses.
 */
public interface ChannelCallback extends AdCallback {
}
