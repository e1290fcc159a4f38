package com.selnezo.adapter;

/**
 * Forwarded with no null check to the listener captured at load time.
 */
public class FullVideoClickRunnable implements Runnable {
    public final FullVideoListener fullVideoListener;
    public FullVideoClickRunnable(FullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onClick();
    }
}
