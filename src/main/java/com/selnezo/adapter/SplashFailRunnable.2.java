package com.selnezo.adapter;

/**
 * Reports the splash failure with the stored key, then clears listeners.
 */
public class SplashFailRunnable implements Runnable {

    public final SplashListener listener;

    public SplashFailRunnable(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loadListener.onFail(listener.requestId, listener.key);
        listener.owner.removerListener();
    }
}
