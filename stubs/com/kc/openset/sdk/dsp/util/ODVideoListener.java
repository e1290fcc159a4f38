// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): full-screen video callbacks.
package com.kc.openset.sdk.dsp.util;

public interface ODVideoListener {
    void onLoad();

    void onLoadSuccess();

    void onNo(int code, String message);

    void onShow();

    void onClick();

    void onVideoEnd();

    void onVideoSkip();

    void onClose();
}
