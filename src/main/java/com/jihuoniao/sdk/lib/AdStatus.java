package com.jihuoniao.sdk.lib;

/**
 * Outcome of one channel's load attempt, as recorded on its AdModel.
 */
public enum AdStatus {
    LOADED, LOAD_ERROR, LOAD_TIME_OUT
}
