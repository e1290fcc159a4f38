package com.jihuoniao.sdk.lib;

/**
 * The channel base under the name the GroMore and WindMill channels use.
 */
public class BaseAdChannel<T> extends BaseChannel<T> {
}
