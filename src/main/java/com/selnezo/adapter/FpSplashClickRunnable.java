/*
 * Passes a splash click to the owner's splash listener, does nothing when that listener is null,
 * and calls no cleanup.
 */
package com.selnezo.adapter;

public class FpSplashClickRunnable implements Runnable {

    public final FpSplashListener listener;

    public FpSplashClickRunnable(FpSplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.listener != null) {
            listener.owner.listener.onClick();
        }

    }
}
