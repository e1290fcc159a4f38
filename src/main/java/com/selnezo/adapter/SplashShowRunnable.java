/*
 * Forwards the splash impression to the owner's normalListener through onShow, doing nothing when
 * no listener is set.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashShowRunnable implements Runnable {
    public final SplashListener splashListener;
    public SplashShowRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }
    @Override
    public void run() {
        OSETListener listener=splashListener.owner.normalListener;
        if(listener!=null){
            listener.onShow();//曝光下发
        }
    }
}
