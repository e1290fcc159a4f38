/*
 * Runs on the main handler to forward a splash click to the adapter's OSETListener. It reads the
 * listener when the task runs and does nothing if the listener has been cleared.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashClickTask implements Runnable {

    public final AdScopeSplashListener adListener;

    public SplashClickTask(AdScopeSplashListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        OSETListener listener = adListener.splashAdapter.listener;

        if (null != listener) {
            listener.onClick();
        }
    }
}
