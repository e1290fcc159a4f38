package com.selnezo.adapter;

/**
 * Forwards the splash impression to the app listener, if one is set.
 */
public class SplashShowRunnable implements Runnable {

    public final SplashListener listener;

    public SplashShowRunnable(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.listener != null) {
            listener.owner.listener.onShow();
        }
    }
}
