/*
 * Runs on the main handler to forward a splash impression to the adapter's OSETListener. It reads
 * the listener when the task runs, skips the call if it is null, and leaves all adapter state
 * unchanged.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashShowTask implements Runnable {

    public final AdScopeSplashListener adListener;

    public SplashShowTask(AdScopeSplashListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        OSETListener listener = adListener.splashAdapter.listener;

        if (null != listener) {
            listener.onShow();
        }

    }
}
