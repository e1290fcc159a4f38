package com.ads.sdk.channel.methodproxy;

import java.util.Map;

/**
 * A GDT reward-video listener target for Invoker; onRequest and adApiError are the module's own
 * notices.
 */
public interface ProxyRewardListener {
    void onRequest();

    void adApiError();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> extra);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(int code, String message);
}
