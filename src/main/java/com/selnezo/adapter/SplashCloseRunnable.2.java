package com.selnezo.adapter;

/**
 * Forwards the close to the app listener, then clears listeners.
 */
public class SplashCloseRunnable implements Runnable {

    public final SplashListener listener;

    public SplashCloseRunnable(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.listener != null) {
            listener.owner.listener.onClose();
        }

        listener.owner.removerListener();
    }
}
