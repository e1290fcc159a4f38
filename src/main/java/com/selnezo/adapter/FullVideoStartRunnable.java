/*
 * Signals that the full-screen video started: onShow receives the request id after AdApi.encrypt,
 * then onVideoStart fires, so the show always comes before the start.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;

public class FullVideoStartRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public FullVideoStartRunnable(SigMobFullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onShow(AdApi.encrypt(fullVideoListener.requestId));
        fullVideoListener.videoListener.onVideoStart();
    }
}
