/*
 * Reports a failed AdScope splash load to the cache listener with its request and position ids,
 * then calls the adapter's removerListener.
 */
package com.selnezo.adapter;

/**
 * AdScope开屏加载失败，通知缓存后移除回调
 */
public class SplashFailTask implements Runnable {
    public final AdScopeSplashListener adListener;

    public SplashFailTask(AdScopeSplashListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        adListener.loadListener.onFail(adListener.requestId, adListener.posId);
        adListener.splashAdapter.removerListener();
    }
}
