package com.selnezo.adapter;

public class SplashClickRunnable implements Runnable {
    public final SplashListener splashListener;

    public SplashClickRunnable(SplashListener listener) {
        splashListener = listener;
    }

    /**
     * Skipped when listeners were already cleared, for example after a dismiss.
     */
    @Override
    public void run() {
        // 回调给用户
        if (splashListener.owner.listener != null) {
            splashListener.owner.listener.onClick();
        }
    }
}
