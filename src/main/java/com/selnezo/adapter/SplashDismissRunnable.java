/*
 * Calls onClose on the owner's splash listener if one is set, then clears both owner listeners so
 * the ad's later events reach no caller.
 */
package com.selnezo.adapter;

public class SplashDismissRunnable implements Runnable {
    public final BaiduSplashListener splashListener;

    public SplashDismissRunnable(BaiduSplashListener listener) {
        splashListener = listener;
    }

    @Override
    public void run() {
        // 回调给用户
        if (splashListener.owner.listener != null) {
            splashListener.owner.listener.onClose();
        }
        splashListener.owner.removerListener();
    }
}
