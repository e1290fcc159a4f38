/*
 * Handles a full-screen exposure: uploads an exposure log, then gives the optional video listener
 * the encrypted request id through onShow, followed directly by onVideoStart.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;
import com.od.api.AdApi;

public class FullScreenShowRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenListener;

    public FullScreenShowRunnable(FullScreenVideoListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void run() {
        //上报曝光
        fullScreenListener.owner.impTrackLogUpLoad(fullScreenListener.activity.getApplicationContext(), fullScreenListener.posId, "baidu", BaseSdk.userId, fullScreenListener.sortBean, fullScreenListener.owner.getFullVideoAdType());
        // Without a video listener only the exposure log is sent.
        if (fullScreenListener.videoListener != null) {
            fullScreenListener.videoListener.onShow(AdApi.encrypt(fullScreenListener.requestId));
            fullScreenListener.videoListener.onVideoStart();
        }
    }
}
