/*
 * Floating-ad callback that adds a load-success signal and a coded error to the base listener
 * events.
 */
package com.kc.openset.listener;

import com.kc.openset.OSETBaseListener;

/**
 * 悬浮广告回调
 */
public interface OSETSuspendListener extends OSETBaseListener {
    void loadSuccess();

    void onError(String code, String message);
}
