/*
 * Forwards a full-screen video click to the listener's videoListener, and does nothing when that
 * listener is null.
 */
package com.selnezo.adapter;

/**
 * 百度全屏视频点击，回调给用户
 */
public class FullScreenClickRunnable implements Runnable {
    public final FullScreenVideoListener fullScreenListener;

    public FullScreenClickRunnable(FullScreenVideoListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void run() {
        if (fullScreenListener.videoListener != null) {
            fullScreenListener.videoListener.onClick();
        }
    }
}
