/*
 * Receives playback lifecycle events for each item on the short-video content page, keyed by list
 * position and item id.
 */
package com.kc.openset.listener;

/**
 * 短视频内容页播放回调，isAd为true时当前内容是广告
 */
public interface OSETVideoContentFragmentListener {
    void startVideo(int position, boolean isAd, String id);

    void pauseVideo(int position, boolean isAd, String id);

    void resumeVideo(int position, boolean isAd, String id);

    void endVideo(int position, boolean isAd, String id);
}
