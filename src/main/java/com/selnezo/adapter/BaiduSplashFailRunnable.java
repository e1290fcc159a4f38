/*
 * Runs on the main handler after a splash failure. It gives the load listener the request id and
 * key, then clears the owner's listeners so later events reach no one.
 */
package com.selnezo.adapter;

/**
 * 百度开屏加载失败，通知缓存后移除回调
 */
public class BaiduSplashFailRunnable implements Runnable {
    public final BaiduSplashListener splashListener;

    public BaiduSplashFailRunnable(BaiduSplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void run() {
        splashListener.listener.onFail(splashListener.requestId, splashListener.key);
        splashListener.owner.removerListener();
    }
}
