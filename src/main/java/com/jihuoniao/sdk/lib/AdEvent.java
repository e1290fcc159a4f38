package com.jihuoniao.sdk.lib;

/**
 * The manager base under the name the reward and interstitial managers use; see BaseAdManager.
 */
public abstract class AdEvent<L> extends BaseAdManager<L> {
}
