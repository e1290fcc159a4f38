/*
 * Passes the SDK error code, as text, and the message to the splash listener's onError if one is
 * set. It then clears the owner's listeners, so later show, click and close events for this ad are
 * dropped.
 */
package com.selnezo.adapter;

import com.kc.openset.OSETBaseListener;
import com.sigmob.windad.WindAdError;

public class SplashShowErrorRunnable implements Runnable {
    public final SplashListener splashListener;
    public final WindAdError windAdError;
    public SplashShowErrorRunnable(SplashListener splashListener,WindAdError windAdError) {
        this.splashListener = splashListener;
        this.windAdError = windAdError;
    }
    @Override
    public void run() {
        OSETBaseListener listener = splashListener.owner.normalListener;
        if (listener != null) {
            listener.onError(windAdError.getErrorCode() + "", windAdError.getMessage());
        }
        splashListener.owner.removerListener();
    }
}
