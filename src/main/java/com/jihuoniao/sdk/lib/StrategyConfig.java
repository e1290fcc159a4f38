package com.jihuoniao.sdk.lib;

/**
 * The load strategy as the splash, reward, interstitial, content and cpu managers build it.
 */
public class StrategyConfig extends LoadStrategy {
}
