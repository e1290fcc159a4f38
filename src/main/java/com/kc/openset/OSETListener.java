/*
 * Click, show and close events with no arguments, plus the inherited onError.
 */
package com.kc.openset;

/**
 * 开屏、Banner、插屏广告回调
 */
public interface OSETListener extends OSETBaseListener {
    void onClick();

    void onShow();

    void onClose();
}
