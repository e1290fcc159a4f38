package com.jihuoniao.sdk.lib;

/**
 * The channel base under the name the Baidu channel uses.
 */
public class ChannelAdapter<T> extends BaseChannel<T> {
}
