/*
 * Passes a loaded AdScope splash's CacheData to the cache listener as a success. Unlike the
 * failure task, it leaves the adapter's listeners in place.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

/**
 * AdScope开屏加载成功，交给缓存
 */
public class SplashLoadTask implements Runnable {
    public final AdScopeSplashListener adListener;
    public final CacheData cacheData;

    public SplashLoadTask(AdScopeSplashListener adListener, CacheData cacheData) {
        this.adListener = adListener;
        this.cacheData = cacheData;
    }

    @Override
    public void run() {
        adListener.loadListener.onSuccess(cacheData);
    }
}
