/*
 * Delivers the CacheData built in onSplashAdLoadSuccess to the cache listener; SplashListener
 * posts it through mainHandler, so it runs on the main thread.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

public class SplashSuccessRunnable implements Runnable {
    public final SplashListener splashListener;
    public final CacheData data;
    public SplashSuccessRunnable(SplashListener splashListener, CacheData data) {
        this.splashListener = splashListener;
        this.data=data;
    }
    @Override
    public void run() {
        splashListener.listener.onSuccess(data);
    }
}
