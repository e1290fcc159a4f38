/*
 * Callback pair that reports whether SDK initialization succeeded or failed, with a message on
 * failure.
 */
package com.kc.openset.listener;

/**
 * SDK初始化结果
 */
public interface OSETInitListener {
    void onSuccess();

    void onError(String message);
}
