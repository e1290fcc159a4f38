/*
 * Reports the end of full-screen video playback to the held video listener, passing an empty
 * string as the argument.
 */
package com.selnezo.adapter;

public class FullVideoEndRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public FullVideoEndRunnable(SigMobFullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onVideoEnd("");
    }
}
