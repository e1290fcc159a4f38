/*
 * Sends onClose to the splash listener if one is set, then clears both of the owner's listeners,
 * so later splash events for this ad reach no one.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETListener;

public class SplashCloseRunnable implements Runnable {
    public final SplashListener splashListener;
    public SplashCloseRunnable(SplashListener splashListener) {
        this.splashListener = splashListener;
    }
    @Override
    public void run() {
        OSETListener listener=splashListener.owner.normalListener;
        if(listener!=null){
            listener.onClose();//关闭下发
        }
        splashListener.owner.removerListener();
    }
}
