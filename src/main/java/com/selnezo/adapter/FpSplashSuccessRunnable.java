/*
 * Delivers the CacheData built on load success to the load listener, with no timeout check and no
 * listener removal.
 */
package com.selnezo.adapter;

import com.kc.openset.ad.CacheData;

public class FpSplashSuccessRunnable implements Runnable {

    public final FpSplashListener listener;
    public final CacheData data;

    public FpSplashSuccessRunnable(FpSplashListener listener, CacheData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        listener.loadListener.onSuccess(data);
    }
}
