/*
 * Calls onShow on the owner's splash listener; if removerListener already ran, the field is null
 * and nothing happens.
 */
package com.selnezo.adapter;

public class SplashPresentRunnable implements Runnable {
    public final BaiduSplashListener splashListener;

    public SplashPresentRunnable(BaiduSplashListener listener) {
        splashListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (splashListener.owner.listener != null) {
            splashListener.owner.listener.onShow();
        }
    }
}
