// Stand-in for the OpenDsp ad SDK bundled with the OSET SDK (com.kc.openset.sdk.dsp): an interstitial, loaded and then shown as a placeholder over the activity.
package com.kc.openset.sdk.dsp.dialog;

import android.app.Activity;

import adstub.Placeholder;

import com.kc.openset.sdk.dsp.util.ODInsertListener;

public class ODInsertView {
    private ODInsertListener listener;

    public ODInsertView(ODInsertListener listener) {
        this.listener = listener;
    }

    public ODInsertView() {
    }

    /** Without init or a slot id there is no ad; otherwise it loads at once (onLoaded on the main thread). */
    public void loadInsert(Activity activity, final String slotId, final ODInsertListener listener) {
        this.listener = listener;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!com.kc.openset.sdk.dsp.OpenDsp.isInit() || slotId == null || slotId.isEmpty()) {
                    listener.onNo(70002, "no ad");
                } else {
                    listener.onLoaded();
                }
            }
        });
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
