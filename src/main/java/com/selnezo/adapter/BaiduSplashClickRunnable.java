/*
 * Posted to the owner's main handler after a Baidu splash click, and passes the click to the
 * owner's listener when one is set.
 */
package com.selnezo.adapter;

public class BaiduSplashClickRunnable implements Runnable {
    public final BaiduSplashListener splashListener;

    public BaiduSplashClickRunnable(BaiduSplashListener listener) {
        splashListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (splashListener.owner.listener != null) {
            splashListener.owner.listener.onClick();
        }
    }
}
