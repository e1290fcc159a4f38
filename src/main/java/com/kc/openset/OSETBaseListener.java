/*
 * Its string-coded onError is inherited by the feed, Draw, splash-style and video listeners.
 */
package com.kc.openset;

/**
 * 所有广告回调的公共部分
 */
public interface OSETBaseListener {
    void onError(String code, String message);
}
