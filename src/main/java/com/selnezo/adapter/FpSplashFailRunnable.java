/*
 * Reports a splash load failure to the load listener with the request id and key, then calls the
 * owner's removerListener.
 */
package com.selnezo.adapter;

public class FpSplashFailRunnable implements Runnable {

    public final FpSplashListener listener;

    public FpSplashFailRunnable(FpSplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loadListener.onFail(listener.requestId, listener.key);
        listener.owner.removerListener();
    }
}
