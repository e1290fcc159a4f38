/*
 * Forwards a splash click to the owner's normalListener, skipping it when the listener is null,
 * for example after removerListener ran.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashClickRunnable implements Runnable {
    public final SplashListener splashListener;
    public SplashClickRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }
    @Override
    public void run() {
        OSETListener listener=splashListener.owner.normalListener;
        if(listener!=null){
            listener.onClick();//点击下发
        }
    }
}
