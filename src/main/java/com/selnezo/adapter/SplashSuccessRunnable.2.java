package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

/**
 * Hands prebuilt cache data to the load listener on the main thread. It builds nothing itself.
 */
public class SplashSuccessRunnable implements Runnable {

    public final SplashListener listener;
    public final CacheData data;

    public SplashSuccessRunnable(SplashListener listener, CacheData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.loadListener.onSuccess(data);
    }
}
