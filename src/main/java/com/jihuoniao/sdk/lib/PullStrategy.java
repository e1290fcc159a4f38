package com.jihuoniao.sdk.lib;

/**
 * The load strategy as the feed and full-screen managers build it, with the feed's ad count and
 * preload flag.
 */
public class PullStrategy extends LoadStrategy {
    @Override
    public void setLoadCount(int loadCount) {
        super.setLoadCount(loadCount);
    }

    @Override
    public void setPreload(boolean preload) {
        super.setPreload(preload);
    }
}
