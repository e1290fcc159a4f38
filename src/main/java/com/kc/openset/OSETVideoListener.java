/*
 * Used by OSETFullVideo and the dial page's reward cache; show, close, end and reward events carry
 * the key.
 */
package com.kc.openset;

/**
 * 激励视频、全屏视频回调，key为加密后的请求id
 */
public interface OSETVideoListener extends OSETBaseListener {
    void onLoad();

    void onShow(String key);

    void onVideoStart();

    void onClick();

    void onClose(String key);

    void onVideoEnd(String key);

    void onReward(String key);
}
