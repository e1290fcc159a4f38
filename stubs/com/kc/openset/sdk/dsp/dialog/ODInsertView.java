// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): a loaded interstitial, shown as a placeholder over the activity.
package com.kc.openset.sdk.dsp.dialog;

import android.app.Activity;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.util.ODInsertListener;

public class ODInsertView {
    private final ODInsertListener listener;

    public ODInsertView(ODInsertListener listener) {
        this.listener = listener;
    }

    public void showCacheInsert(Activity activity) {
        Placeholder.showFullScreen(activity, "OpenDsp插屏", 0xFF455A64, 0, new Placeholder.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClick();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onClose();
            }
        });
    }
}
