package com.jihuoniao.sdk.lib;

/**
 * The channel base under the name the Sigmob and telrono channels use.
 */
public class AdChannel<T> extends BaseChannel<T> {
}
