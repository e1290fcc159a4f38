package com.selnezo.adapter;

/**
 * Forwards a splash click. Listeners stay set because the ad can still close.
 */
public class SplashClickRunnable implements Runnable {

    public final SplashListener listener;

    public SplashClickRunnable(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.listener != null) {
            listener.owner.listener.onClick();
        }

    }
}
