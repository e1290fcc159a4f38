/*
 * Reports that the full-screen video closed to the held video listener, passing an empty string
 * instead of a request id.
 */
package com.selnezo.adapter;

public class FullVideoCloseRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public FullVideoCloseRunnable(SigMobFullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onClose("");
    }
}
