/*
 * Handles a successful full-screen video load. It uploads a success log, then calls the load
 * listener's onLoad with the source name "sigmob", then the video listener's onLoad, in that
 * order.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;

public class FullVideoLoadRunnable implements Runnable {
    public final SigMobFullVideoListener fullVideoListener;
    public FullVideoLoadRunnable(SigMobFullVideoListener fullVideoListener) {
        this.fullVideoListener = fullVideoListener;
    }
    @Override
    public void run() {
        fullVideoListener.owner.requestSuccessLogUpLoad(fullVideoListener.activity.getApplicationContext(), fullVideoListener.adKey, "sigmob", BaseSdk.userId, fullVideoListener.bean, fullVideoListener.owner.getFullVideoAdType());   //请求日志
        fullVideoListener.loadListener.onLoad("sigmob");
        fullVideoListener.videoListener.onLoad();
    }
}
