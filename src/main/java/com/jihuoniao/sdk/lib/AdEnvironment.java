package com.jihuoniao.sdk.lib;

/**
 * The load environment (the AdPuller running the load) as the splash manager receives it.
 */
public interface AdEnvironment {
}
