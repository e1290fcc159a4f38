/*
 * Passes the close to videoListener with the request id run through AdApi.encrypt. Unlike the
 * reward close, it does not call removerListener.
 */
package com.selnezo.adapter;

import com.od.api.AdApi;

/**
 * 百度全屏视频关闭，回调给用户
 */
public class FullScreenCloseRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenListener;

    public FullScreenCloseRunnable(FullScreenVideoListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void run() {
        if (fullScreenListener.videoListener != null) {
            fullScreenListener.videoListener.onClose(AdApi.encrypt(fullScreenListener.requestId));
        }
    }
}
