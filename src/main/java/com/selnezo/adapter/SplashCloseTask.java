/*
 * Runs on the main handler to forward a splash close to the adapter's current OSETListener, if
 * any. It then calls removerListener, so the listener and the container reference are dropped even
 * when no listener was set.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashCloseTask implements Runnable {

    public final AdScopeSplashListener adListener;

    public SplashCloseTask(AdScopeSplashListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {

        OSETListener listener =adListener.splashAdapter.listener;

        if (null != listener) {
            listener.onClose();
        }
        adListener.splashAdapter.removerListener();
    }
}
