package com.selnezo.adapter;

import com.od.api.AdApi;

/**
 * onShow receives the encrypted request id before onVideoStart is called.
 */
public class FullVideoStartRunnable implements Runnable {
    public final FullVideoListener fullVideoListener;
    public FullVideoStartRunnable(FullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.videoListener.onShow(AdApi.encrypt(fullVideoListener.requestId));
        fullVideoListener.videoListener.onVideoStart();
    }
}
