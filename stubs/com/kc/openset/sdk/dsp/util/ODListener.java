// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): splash / banner callbacks.
package com.kc.openset.sdk.dsp.util;

public interface ODListener {
    void onLoadSuccess();

    void onNo(int code, String message);

    void onShow();

    void onClick();

    void onClose();
}
