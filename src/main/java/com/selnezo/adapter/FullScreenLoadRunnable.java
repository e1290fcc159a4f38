/*
 * Completes a successful full-screen load: uploads a success log, reports a load under the name
 * "baidu" to the item load listener, then notifies the optional video listener.
 */
package com.selnezo.adapter;

import com.kc.openset.sdk.BaseSdk;

public class FullScreenLoadRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenListener;

    public FullScreenLoadRunnable(FullScreenVideoListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void run() {
        //上报视频获取成功
        fullScreenListener.owner.requestSuccessLogUpLoad(fullScreenListener.activity.getApplicationContext(), fullScreenListener.posId, "baidu", BaseSdk.userId, fullScreenListener.sortBean, fullScreenListener.owner.getFullVideoAdType());
        fullScreenListener.loadListener.onLoad("baidu");
        // The video listener may be null; the item load listener is called either way.
        if (fullScreenListener.videoListener != null) {
            fullScreenListener.videoListener.onLoad();
        }
    }
}
