package com.jihuoniao.sdk.lib;

/**
 * The manager base under the name the feed and full-screen managers use; see BaseAdManager.
 */
public abstract class AdController<L> extends BaseAdManager<L> {
}
