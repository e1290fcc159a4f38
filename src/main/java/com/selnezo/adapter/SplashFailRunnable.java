/*
 * Reports a failed splash load to the cache listener with the request id and placement key, then
 * clears the owner's listeners.
 */
package com.selnezo.adapter;

public class SplashFailRunnable implements Runnable {
    public final SplashListener splashListener;
    public SplashFailRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }
    @Override
    public void run() {
        splashListener.listener.onFail(splashListener.requestId,splashListener.key);
        splashListener.owner.removerListener();
    }
}
