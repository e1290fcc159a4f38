/*
 * Passes a splash close to the owner's listener if one is set, then calls removerListener whether
 * or not a listener was there.
 */
package com.selnezo.adapter;

public class FpSplashCloseRunnable implements Runnable {

    public final FpSplashListener listener;

    public FpSplashCloseRunnable(FpSplashListener listener) {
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
