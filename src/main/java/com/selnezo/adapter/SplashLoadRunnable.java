/*
 * Passes a loaded Baidu splash, already wrapped in CacheData when the runnable is built, to the
 * splash listener's cache listener as a success.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

/**
 * 百度开屏加载成功，交给缓存
 */
public class SplashLoadRunnable implements Runnable {
    public final BaiduSplashListener splashListener;
    public final CacheData data;

    public SplashLoadRunnable(BaiduSplashListener splashListener, CacheData data) {
        this.splashListener = splashListener;
        this.data = data;
    }

    @Override
    public void run() {
        splashListener.listener.onSuccess(data);
    }
}
