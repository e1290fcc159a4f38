/*
 * Forwards an ad click to the video listener held by the given SigMobFullVideoListener, with no
 * null check on that listener.
 */
package com.selnezo.adapter;

public class FullVideoClickRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public FullVideoClickRunnable(SigMobFullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onClick();
    }
}
