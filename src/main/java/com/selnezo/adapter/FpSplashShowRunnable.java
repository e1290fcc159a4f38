/*
 * Passes a splash show to the owner's splash listener when one is set; nothing is removed
 * afterwards.
 */
package com.selnezo.adapter;

public class FpSplashShowRunnable implements Runnable {

    public final FpSplashListener listener;

    public FpSplashShowRunnable(FpSplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.owner.listener != null) {
            listener.owner.listener.onShow();
        }
    }
}
